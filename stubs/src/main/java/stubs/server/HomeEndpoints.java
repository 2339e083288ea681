// Stand-in for the app's server: the home screen's figures and the shop's account state.
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Map;

final class HomeEndpoints {
	private HomeEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("bususer", "getIndexInfo", HomeEndpoints::indexInfo);
		s.on("bususer", "getUserShopInfo", HomeEndpoints::userShopInfo);
	}

	private static boolean readBy(JsonObject notice, String shopid) {
		JsonElement readby = notice.get("readby");
		if (readby != null && readby.isJsonArray())
			for (JsonElement e : readby.getAsJsonArray())
				if (e.getAsString().equals(shopid))
					return true;
		return false;
	}

	/**
	 * bususer/getIndexInfo: shopid. shopInfo: name, submit time, the cashier's phone (SendMobile),
	 * the owner's level, today's sales (orders paid today, less cancelled and returned ones),
	 * cashier status; orderInfo: all orders, to ship (ready, status 1), shipped (alredy, status 2),
	 * unread notices (messagenum, the shop's own and those for every shop).
	 */
	static Object indexInfo(Request r) {
		String shopid = r.param("shopid");
		JsonObject shop = shopid.isEmpty() ? null : r.state.row("shops", "shopid", shopid);
		if (shop == null)
			return Reply.fail("1", "商户不存在");
		JsonObject owner = r.state.row("accounts", "shopid", shopid);
		String today = LocalDate.now().format(State.DAY);
		BigDecimal sales = BigDecimal.ZERO;
		int all = 0, ready = 0, shipped = 0, unread = 0;
		for (JsonObject o : r.state.rows("orders", "shopid", shopid)) {
			all++;
			if (s(o, "status").equals("1"))
				ready++;
			if (s(o, "status").equals("2"))
				shipped++;
			if (s(o, "paytime").startsWith(today) && !s(o, "status").equals("-1") && !s(o, "t_state").equals("3"))
				sales = sales.add(new BigDecimal(s(o, "orderamout").isEmpty() ? "0" : s(o, "orderamout")));
		}
		for (JsonObject n : r.state.table("notices"))
			if ((s(n, "shopid").isEmpty() || s(n, "shopid").equals(shopid)) && !readBy(n, shopid))
				unread++;
		JsonObject cashier = shop.has("cashier") ? shop.getAsJsonObject("cashier") : null;
		String mobile = s(cashier, "Mobile").isEmpty() ? s(owner, "tel") : s(cashier, "Mobile");
		JsonObject shopInfo = State.pick(shop, "shopname", "submitTime", "mycashierstatus");
		if (s(shop, "mycashierstatus").isEmpty())
			shopInfo.addProperty("mycashierstatus", "0");
		shopInfo.addProperty("SendMobile", mobile);
		shopInfo.addProperty("level", s(owner, "level").isEmpty() ? "0" : s(owner, "level"));
		shopInfo.addProperty("todaysales", sales.setScale(2, RoundingMode.HALF_UP).toPlainString());
		return Reply.ok().with("shopInfo", shopInfo).with("orderInfo", Map.of("allnum", String.valueOf(all),
				"ready", String.valueOf(ready), "alredy", String.valueOf(shipped), "messagenum", String.valueOf(unread)));
	}

	/** bususer/getUserShopInfo: shopid. data: the cashier account's state ("4" = open), shop id and name, the owner's phone. */
	static Object userShopInfo(Request r) {
		String shopid = r.param("shopid");
		JsonObject shop = shopid.isEmpty() ? null : r.state.row("shops", "shopid", shopid);
		if (shop == null)
			return Reply.fail("1", "商户不存在");
		JsonObject owner = r.state.row("accounts", "shopid", shopid);
		JsonObject cashier = shop.has("cashier") ? shop.getAsJsonObject("cashier") : null;
		JsonObject data = new JsonObject();
		data.addProperty("accountstate", s(cashier, "accountstate").isEmpty() ? "0" : s(cashier, "accountstate"));
		data.addProperty("shopid", shopid);
		data.addProperty("shopname", s(shop, "shopname"));
		data.addProperty("tel", s(owner, "tel"));
		return Reply.ok().with("data", data);
	}
}
