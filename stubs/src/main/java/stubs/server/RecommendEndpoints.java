// Stand-in for the app's server: recommend codes and who registered with whose code.
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RecommendEndpoints {
	private RecommendEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("Bususer", "getMyCode", RecommendEndpoints::myCode);
		s.on("Bususer", "getSendCode", RecommendEndpoints::sendCode);
		s.on("Bususer", "addSendCode", RecommendEndpoints::addSendCode);
	}

	/** Bususer/getMyCode: uid; data = the account's own recommend code (mycode), made on first ask. */
	static Object myCode(Request r) {
		JsonObject account = r.state.row("accounts", "uid", r.param("uid"));
		if (account == null)
			return Reply.fail("1", "用户不存在");
		if (s(account, "mycode").isEmpty())
			account.addProperty("mycode", "TJ" + s(account, "uid"));
		return Reply.ok().with("data", s(account, "mycode"));
	}

	/**
	 * Bususer/getSendCode: type ("1" merchants, "2" users), uid; data = [{username, addtime}] of the
	 * accounts of that type whose referrer is uid, in the order they registered; res "1" when none.
	 */
	static Object sendCode(Request r) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject a : r.state.rows("accounts", "referrer", r.param("uid")))
			if (!r.param("uid").isEmpty() && s(a, "usertype").equals(r.param("type")))
				list.add(a);
		if (list.isEmpty())
			return Reply.fail("1", "暂无推荐记录");
		list.sort((a, b) -> s(a, "addtime").compareTo(s(b, "addtime")));
		List<JsonObject> data = new ArrayList<>();
		for (JsonObject a : list)
			data.add(State.pick(a, "username", "addtime"));
		return Reply.ok().with("data", data);
	}

	/**
	 * Bususer/addSendCode: uid, sendcode = another account's recommend code; its owner becomes the
	 * account's referrer (once).
	 */
	static Object addSendCode(Request r) {
		JsonObject account = r.state.row("accounts", "uid", r.param("uid"));
		if (r.param("uid").isEmpty() || account == null)
			return Reply.fail("1", "用户不存在");
		String code = r.param("sendcode").trim();
		JsonObject referrer = code.isEmpty() ? null : r.state.row("accounts", "mycode", code);
		if (referrer == null)
			return Reply.fail("1", "推荐码不存在");
		if (referrer == account)
			return Reply.fail("1", "不能填写自己的推荐码");
		if (!s(account, "referrer").isEmpty())
			return Reply.fail("1", "已填写过推荐码");
		account.addProperty("referrer", s(referrer, "uid"));
		return Reply.ok("推荐码提交成功");
	}
}
