// Stand-in for the app's server: merchant accounts (login, check of a stored login, register).
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonObject;

final class AccountEndpoints {
	private AccountEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("bususer", "login", AccountEndpoints::login);
		s.on("Merchant", "checksign", AccountEndpoints::checkSign);
		s.on("bususer", "register", AccountEndpoints::register);
	}

	/** The merchant account (usertype 1) with this phone, or null. */
	static JsonObject merchant(Request r, String tel) {
		for (JsonObject a : r.state.rows("accounts", "tel", tel))
			if (s(a, "usertype").equals("1"))
				return a;
		return null;
	}

	/** The ids the app keeps after a login or a register. */
	private static Reply withIds(Reply reply, JsonObject account) {
		return reply.with("uid", s(account, "uid")).with("bususerid", s(account, "uid"))
				.with("shopid", s(account, "shopid")).with("tel", s(account, "tel")).with("level", s(account, "level"));
	}

	/** bususer/login: tel, pwd. Opens the session of the account; res "1" for an unknown phone or a wrong password. */
	static Object login(Request r) {
		String tel = r.param("tel").trim();
		if (tel.isEmpty() || r.param("pwd").isEmpty())
			return Reply.fail("1", "请输入手机号和密码");
		JsonObject account = merchant(r, tel);
		if (account == null)
			return Reply.fail("1", "该手机号未注册");
		if (!s(account, "password").equals(r.param("pwd")))
			return Reply.fail("1", "密码错误");
		r.login(account);
		return withIds(Reply.ok("登录成功"), account);
	}

	/** Merchant/checksign: tel. res "0" while the session cookie belongs to that phone's account. */
	static Object checkSign(Request r) {
		JsonObject user = r.user();
		if (user == null || !s(user, "tel").equals(r.param("tel").trim()))
			return Reply.fail("1", "登录已失效，请重新登录");
		return withIds(Reply.ok("已登录"), user);
	}

	/**
	 * bususer/register: tel, pwd, name, vocation, sendcode (optional: another account's recommend
	 * code, which becomes the referrer). A new level-0 merchant without a shop yet; opens its session.
	 */
	static Object register(Request r) {
		String tel = r.param("tel").trim();
		String sendcode = r.param("sendcode").trim();
		if (!tel.matches("1\\d{10}"))
			return Reply.fail("1", "请输入正确的手机号");
		if (r.param("pwd").length() < 6)
			return Reply.fail("1", "密码至少6位");
		if (r.param("name").trim().isEmpty())
			return Reply.fail("1", "请输入联系人姓名");
		if (!r.state.rows("accounts", "tel", tel).isEmpty())
			return Reply.fail("1", "该手机号已注册");
		JsonObject referrer = sendcode.isEmpty() ? null : r.state.row("accounts", "mycode", sendcode);
		if (!sendcode.isEmpty() && referrer == null)
			return Reply.fail("1", "推荐码不存在");
		JsonObject account = new JsonObject();
		String uid = r.state.newId();
		account.addProperty("uid", uid);
		account.addProperty("usertype", "1");
		account.addProperty("username", r.param("name").trim());
		account.addProperty("tel", tel);
		account.addProperty("password", r.param("pwd"));
		account.addProperty("shopid", "");
		account.addProperty("level", "0");
		account.addProperty("upstatus", "1");
		account.addProperty("mycode", "M" + uid);
		account.addProperty("referrer", referrer == null ? "" : s(referrer, "uid"));
		account.addProperty("vocation", r.param("vocation"));
		account.addProperty("addtime", State.now());
		r.state.add("accounts", account);
		r.login(account);
		return withIds(Reply.ok("注册成功，请填写店铺资料"), account);
	}
}
