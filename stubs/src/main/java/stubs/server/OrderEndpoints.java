// Stand-in for the app's server: a shop's orders (list by state, detail, ship, cancel).
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class OrderEndpoints {
	/** Orders on one page of the list. */
	static final int PAGE = 5;

	private OrderEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("bususer", "getOrderList", OrderEndpoints::list);
		s.on("bususer", "getOrderDetail", OrderEndpoints::detail);
		s.on("bususer", "updateFlowInfo", OrderEndpoints::ship);
		s.on("bususer", "goodsreturn", OrderEndpoints::cancel);
	}

	/** Whether an order falls under a list type: "" ordered within the last month, "1" to ship,
	 * "2" shipped, "3" done (not returned), "-1" cancelled, "4" returned. */
	static boolean ofType(JsonObject o, String type) {
		String status = s(o, "status");
		boolean returned = s(o, "t_state").equals("3");
		switch (type) {
		case "":
			String time = s(o, "ordertime");
			return time.length() >= 10 && !LocalDate.parse(time.substring(0, 10), State.DAY)
					.isBefore(LocalDate.now().minusMonths(1));
		case "3":
			return status.equals("3") && !returned;
		case "4":
			return returned;
		default:
			return status.equals(type);
		}
	}

	/** The buyer's account (uid in "buyer"), or null. */
	static JsonObject buyer(Request r, JsonObject o) {
		return r.state.row("accounts", "uid", s(o, "buyer"));
	}

	/** Whether the keyword is in the order number, the receiver, the buyer's name or a good's name. */
	static boolean matches(Request r, JsonObject o, String keyword) {
		if (keyword.isEmpty())
			return true;
		String k = keyword.toLowerCase(Locale.ROOT);
		List<String> texts = new ArrayList<>(List.of(s(o, "ordersn"), s(o, "addname"), s(buyer(r, o), "username")));
		for (JsonElement g : goods(o))
			texts.add(s(g.getAsJsonObject(), "goodsname"));
		for (String t : texts)
			if (t.toLowerCase(Locale.ROOT).contains(k))
				return true;
		return false;
	}

	static JsonArray goods(JsonObject o) {
		return o.has("goods") ? o.getAsJsonArray("goods") : new JsonArray();
	}

	/**
	 * bususer/getOrderList: shopid, type (see {@link #ofType}), keyword, page (from 1). The shop's
	 * orders of that type matching the keyword, newest first, PAGE a page; an empty page answers
	 * res "1".
	 */
	static Object list(Request r) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject o : r.state.rows("orders", "shopid", r.param("shopid")))
			if (ofType(o, r.param("type")) && matches(r, o, r.param("keyword").trim()))
				found.add(o);
		found.sort(Comparator.comparing((JsonObject o) -> s(o, "ordertime")).reversed());
		int page = Math.max(1, r.intParam("page", 1));
		List<JsonObject> data = new ArrayList<>();
		for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
			JsonObject row = State.pick(found.get(i), "orderid", "ordersn", "orderamout", "ordertime", "addname",
					"address", "status", "t_state");
			row.addProperty("username", s(buyer(r, found.get(i)), "username"));
			data.add(row);
		}
		if (data.isEmpty())
			return Reply.fail("1", page == 1 ? "暂无订单" : "没有更多订单");
		return Reply.ok().with("data", data);
	}

	/**
	 * bususer/getOrderDetail: orderid. baseInfo = [the order with its shop's name, the buyer's phone
	 * and orderstatu]; waydate and discountway are left out until they exist (the app reads their
	 * absence); goodsInfo = its goods rows.
	 */
	static Object detail(Request r) {
		JsonObject o = r.state.row("orders", "orderid", r.param("orderid"));
		if (o == null)
			return Reply.fail("1", "订单不存在");
		JsonObject base = State.pick(o, "orderid", "ordersn", "orderamout", "ordertime", "addname", "address",
				"paytype", "payname", "paytime", "pay_status", "ordermessage", "isinvent", "company", "invcontent",
				"sendtime", "flowname", "flownno", "flowntel", "code", "t_state", "t_reason", "t_time", "t_total",
				"t_type");
		base.addProperty("isinv", s(o, "isinv").isEmpty() ? "0" : s(o, "isinv"));
		base.addProperty("orderstatu", s(o, "status"));
		base.addProperty("shopname", s(r.state.row("shops", "shopid", s(o, "shopid")), "shopname"));
		base.addProperty("cellphone", s(buyer(r, o), "tel"));
		for (String k : new String[] {"waydate", "discountway", "discount"})
			if (!s(o, k).isEmpty())
				base.addProperty(k, s(o, k));
		List<JsonObject> goodsInfo = new ArrayList<>();
		for (JsonElement g : goods(o))
			goodsInfo.add(State.pick(g.getAsJsonObject(), "id", "goodsn", "goodsname", "goodsnumber", "goodsprice",
					"total", "isinvent"));
		return Reply.ok().with("baseInfo", List.of(base)).with("goodsInfo", goodsInfo);
	}

	/**
	 * bususer/updateFlowInfo: orderId, flowName, flowNo, flowTel. An order to ship (status 1) takes
	 * the logistics and becomes shipped (2), sent now.
	 */
	static Object ship(Request r) {
		JsonObject o = r.state.row("orders", "orderid", r.param("orderId"));
		if (o == null)
			return Reply.fail("1", "订单不存在");
		if (!s(o, "status").equals("1"))
			return Reply.fail("1", "该订单不是待发货状态");
		if (r.param("flowName").trim().isEmpty() || r.param("flowNo").trim().isEmpty())
			return Reply.fail("1", "物流信息不完整");
		String now = State.now();
		o.addProperty("status", "2");
		o.addProperty("flowname", r.param("flowName"));
		o.addProperty("flownno", r.param("flowNo"));
		o.addProperty("flowntel", r.param("flowTel"));
		o.addProperty("sendtime", now);
		o.addProperty("waydate", now);
		return Reply.ok("发货成功");
	}

	/**
	 * bususer/goodsreturn: orderid, content (the reason). An order to ship (status 1) is cancelled
	 * (-1) with that reason and its payment refunded (pay_status 2).
	 */
	static Object cancel(Request r) {
		JsonObject o = r.state.row("orders", "orderid", r.param("orderid"));
		if (o == null)
			return Reply.fail("1", "订单不存在");
		if (!s(o, "status").equals("1"))
			return Reply.fail("1", "该订单不能撤销");
		if (r.param("content").trim().isEmpty())
			return Reply.fail("1", "请填写撤销原因");
		o.addProperty("status", "-1");
		o.addProperty("cancel_reason", r.param("content"));
		o.addProperty("pay_status", "2");
		return Reply.ok("订单已撤销");
	}
}
