// Stand-in for the app's server: consumer check codes (verify, destroy, the history by day).
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CheckCodeEndpoints {
	/** Rows per page of bususer/getCodeRecord. */
	static final int PAGE_SIZE = 5;

	private CheckCodeEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("bususer", "conCodeValidate", CheckCodeEndpoints::validate);
		s.on("bususer", "conCodeDestruct", CheckCodeEndpoints::destruct);
		s.on("bususer", "getCodeRecord", CheckCodeEndpoints::record);
	}

	/**
	 * Why the shop can't take the code today, or null when it can: unknown, another shop's,
	 * already used, not yet valid, expired.
	 */
	private static String refusal(JsonObject code, String shopid) {
		if (code == null)
			return "消费码不存在";
		if (!s(code, "shopid").equals(shopid))
			return "该消费码不属于本店";
		if ("1".equals(s(code, "status")))
			return "该消费码已于" + s(code, "updatetime") + "使用";
		String today = LocalDate.now().format(State.DAY);
		if (!s(code, "starttime").isEmpty() && today.compareTo(s(code, "starttime")) < 0)
			return "该消费码" + s(code, "starttime") + "起才可使用";
		if (!s(code, "endtime").isEmpty() && today.compareTo(s(code, "endtime")) > 0)
			return "该消费码已过期（有效期至" + s(code, "endtime") + "）";
		return null;
	}

	/** bususer/conCodeValidate: shopid, xcode; res "0" with what the code buys, else res "1" and why. */
	static Object validate(Request r) {
		JsonObject code = r.state.row("checkcodes", "xcode", r.param("xcode").trim());
		String why = refusal(code, r.param("shopid"));
		if (why != null)
			return Reply.fail("1", why);
		return Reply.ok("消费码有效\n商品：" + s(code, "goodsname") + "\n金额：" + s(code, "goodsprice") + "元\n购买人："
				+ s(code, "phone") + "\n有效期：" + s(code, "starttime") + " 至 " + s(code, "endtime"));
	}

	/** bususer/conCodeDestruct: shopid, xcode; marks the code used now and completes its order. */
	static Object destruct(Request r) {
		JsonObject code = r.state.row("checkcodes", "xcode", r.param("xcode").trim());
		String why = refusal(code, r.param("shopid"));
		if (why != null)
			return Reply.fail("1", "销码失败：" + why);
		String now = State.now();
		code.addProperty("status", "1");
		code.addProperty("updatetime", now);
		JsonObject order = s(code, "orderid").isEmpty() ? null : r.state.row("orders", "orderid", s(code, "orderid"));
		if (order != null) {
			order.addProperty("status", "3");
			order.addProperty("confirm_time", now);
		}
		return Reply.ok("销码成功：" + s(code, "goodsname") + " " + s(code, "goodsprice") + "元");
	}

	/**
	 * bususer/getCodeRecord: shopid, someday (yyyy-MM-dd), page; the shop's codes destroyed that
	 * day, newest first, with the day's count and the number of pages; res "1" when there are none.
	 */
	static Object record(Request r) {
		String day = r.param("someday");
		List<JsonObject> used = new ArrayList<>();
		for (JsonObject code : r.state.rows("checkcodes", "shopid", r.param("shopid")))
			if ("1".equals(s(code, "status")) && !day.isEmpty() && s(code, "updatetime").startsWith(day))
				used.add(code);
		if (used.isEmpty())
			return Reply.fail("1", day + " 暂无验码记录");
		used.sort(Comparator.comparing((JsonObject c) -> s(c, "updatetime")).reversed());
		int allpage = (used.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		int from = (Math.max(r.intParam("page", 1), 1) - 1) * PAGE_SIZE;
		List<JsonObject> data = new ArrayList<>();
		for (int i = from; i < Math.min(from + PAGE_SIZE, used.size()); i++)
			data.add(State.pick(used.get(i), "xcode", "goodsname", "goodsprice", "phone", "updatetime"));
		return Reply.ok().with("allpage", allpage).with("count", String.valueOf(used.size())).with("data", data);
	}
}
