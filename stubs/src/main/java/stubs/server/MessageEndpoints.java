// Stand-in for the app's server: a shop's notices (order messages, official notices) and their read state.
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class MessageEndpoints {
	/** Per server state: the shop that last listed its notices. */
	private static final Map<State, String> LAST_SHOP = new WeakHashMap<>();

	private MessageEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("bususer", "getNoticeDetail", MessageEndpoints::list);
		s.on("bususer", "changeRreaNotice", MessageEndpoints::markRead);
	}

	static JsonArray readby(JsonObject notice) {
		if (!notice.has("readby"))
			notice.add("readby", new JsonArray());
		return notice.getAsJsonArray("readby");
	}

	static boolean readBy(JsonObject notice, String shopid) {
		for (JsonElement e : readby(notice))
			if (e.getAsString().equals(shopid))
				return true;
		return false;
	}

	/**
	 * bususer/getNoticeDetail: shopid, type (1 official, 2 order message), usertype. The notices of
	 * that type for the shop (its own and those for every shop), newest first, with readstatus "1"
	 * once the shop has read them ("0" before); none answers res "1".
	 */
	static Object list(Request r) {
		String shopid = r.param("shopid");
		synchronized (LAST_SHOP) {
			LAST_SHOP.put(r.state, shopid);
		}
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject n : r.state.rows("notices", "type", r.param("type")))
			if (s(n, "shopid").isEmpty() || s(n, "shopid").equals(shopid))
				found.add(n);
		if (shopid.isEmpty() || found.isEmpty())
			return Reply.fail("1", "暂无消息");
		found.sort(Comparator.comparing((JsonObject n) -> s(n, "subtime")).reversed());
		List<JsonObject> data = new ArrayList<>();
		for (JsonObject n : found) {
			JsonObject row = State.pick(n, "id", "title", "subtime", "content");
			if (s(n, "type").equals("2"))
				row.addProperty("orderid", s(n, "orderid"));
			row.addProperty("readstatus", readBy(n, shopid) ? "1" : "0");
			data.add(row);
		}
		return Reply.ok().with("data", data);
	}

	/**
	 * bususer/changeRreaNotice: type, id. Marks the notice read for the reader's shop: that of the
	 * logged-in account, else the notice's own shop, else the shop that last listed notices (the
	 * app sends no shop here).
	 */
	static Object markRead(Request r) {
		JsonObject n = r.state.row("notices", "id", r.param("id"));
		if (n == null || !s(n, "type").equals(r.param("type")))
			return Reply.fail("1", "消息不存在");
		String shopid = s(r.user(), "shopid");
		if (shopid.isEmpty())
			shopid = s(n, "shopid");
		if (shopid.isEmpty())
			synchronized (LAST_SHOP) {
				shopid = LAST_SHOP.getOrDefault(r.state, "");
			}
		if (shopid.isEmpty())
			return Reply.fail("1", "未登录");
		if (!readBy(n, shopid))
			readby(n).add(shopid);
		return Reply.ok("已读");
	}
}
