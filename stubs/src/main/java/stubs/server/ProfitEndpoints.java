// Stand-in for the app's server: a shop's sales by period (the profit screen).
package stubs.server;

import static stubs.server.State.s;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ProfitEndpoints {
	/** Orders on one page. */
	static final int PAGE = 10;

	private ProfitEndpoints() {
	}

	static void register(MerchantServer s) {
		s.on("Merchant", "salelist", ProfitEndpoints::saleList);
	}

	/**
	 * Merchant/salelist: shopid, day ("0" today, "1" the last 7 days, "2" the last month, "3" all),
	 * p (page from 1). The shop's finished orders (status 3, not returned) whose confirm_time falls
	 * in the period, newest first: total = their sum, sumpage/count over the period, data = page p
	 * (empty past the last page). A period with no orders answers res "1".
	 */
	static Object saleList(Request r) {
		LocalDate today = LocalDate.now();
		LocalDate from;
		switch (r.param("day")) {
		case "0": from = today; break;
		case "1": from = today.minusWeeks(1).plusDays(1); break;
		case "2": from = today.minusMonths(1).plusDays(1); break;
		case "3": from = LocalDate.MIN; break;
		default: return Reply.fail("1", "时间段有误");
		}
		List<JsonObject> sold = new ArrayList<>();
		for (JsonObject o : r.state.rows("orders", "shopid", r.param("shopid"))) {
			String confirm = s(o, "confirm_time");
			if (s(o, "status").equals("3") && !s(o, "t_state").equals("3") && confirm.length() >= 10
					&& !LocalDate.parse(confirm.substring(0, 10), State.DAY).isBefore(from))
				sold.add(o);
		}
		if (sold.isEmpty())
			return Reply.fail("1", "暂无数据");
		sold.sort(Comparator.comparing((JsonObject o) -> s(o, "confirm_time")).reversed());
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject o : sold)
			total = total.add(amount(o));
		int sumpage = (sold.size() + PAGE - 1) / PAGE;
		int p = Math.max(1, r.intParam("p", 1));
		List<JsonObject> data = new ArrayList<>();
		for (int i = (p - 1) * PAGE; i < Math.min(sold.size(), p * PAGE); i++)
			data.add(row(r.state, sold.get(i)));
		return Reply.ok().with("total", total.setScale(2).toPlainString()).with("sumpage", String.valueOf(sumpage))
				.with("p", String.valueOf(p)).with("count", String.valueOf(sold.size())).with("data", data);
	}

	private static BigDecimal amount(JsonObject order) {
		try {
			return new BigDecimal(s(order, "orderamout"));
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	/** One order as ProfitModelNew: the buyer's phone, the goods names and count. */
	private static JsonObject row(State state, JsonObject order) {
		JsonObject out = State.pick(order, "orderamout", "isinvent", "ordermessage", "payname", "confirm_time");
		JsonObject buyer = state.row("accounts", "uid", s(order, "buyer"));
		out.addProperty("tel", buyer != null ? s(buyer, "tel") : s(order, "cellphone"));
		List<String> names = new ArrayList<>();
		int number = 0;
		if (order.has("goods"))
			for (var g : order.getAsJsonArray("goods")) {
				names.add(s(g.getAsJsonObject(), "goodsname"));
				try {
					number += Integer.parseInt(s(g.getAsJsonObject(), "goodsnumber"));
				} catch (NumberFormatException e) {
					// a goods row without a count adds none
				}
			}
		out.addProperty("goodsname", String.join(",", names));
		out.addProperty("goodsnumber", String.valueOf(number));
		return out;
	}
}
