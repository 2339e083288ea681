/*
 * Robolectric tests for the sales screen, which shows a summary row with the period's total,
 * followed by one row per sale, newest first. Identity is written to shared preferences rather
 * than set through login, and the stub server's order table is seeded with confirmed sales. The
 * tests check the today, week, month and all-time tabs, the exact edges of each period, that
 * returned orders are excluded, paging with the footer, and a pull that reloads.
 */
package com.quatatec.tour.merchant.functions.profit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.views.PullRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class ProfitActivityTest extends ServerTestBase {

	private ProfitActivity open(String shopid) {
		// Written before buildActivity so they are in place when the activity starts; e.g. shop
		// "203" gives uid "103".
		SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), "shopid", shopid);
		SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), "uid", "1" + shopid.substring(1));
		SharedPrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "fromLogin", true);
		return Robolectric.buildActivity(ProfitActivity.class).setup().get();
	}

	private static ListView list(ProfitActivity a) {
		return (ListView) a.findViewById(R.id.listview_ordermanager);
	}

	/** Rows below the pull header, without the load-more footer. */
	private static int rows(ProfitActivity a) {
		// The count includes the summary row, so 2 means the summary plus one sale.
		return list(a).getAdapter().getCount() - 2;
	}

	/** A text of data row i (0 = the summary row). */
	private static String text(ProfitActivity a, int i, int id) {
		View row = list(a).getAdapter().getView(i + 1, null, list(a));
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks a period tab and waits until its summary row shows the title. */
	private static void period(ProfitActivity a, int tab, String title) {
		a.findViewById(tab).performClick();
		// Waits on the summary title because the previous period's rows stay until the new answer
		// arrives.
		waitUntil(() -> rows(a) > 0 && text(a, 0, R.id.pro_title).equals(title));
	}

	/**
	 * Each sale gets a fresh id, status 3 and isinvent 4; tState "3" marks a returned order that
	 * must not count.
	 */
	private void sold(String shopid, String amount, String confirmTime, String tState) {
		JsonObject o = new JsonObject();
		o.addProperty("orderid", server.state().newId());
		o.addProperty("shopid", shopid);
		o.addProperty("buyer", "105");
		o.addProperty("status", "3");
		o.addProperty("t_state", tState);
		o.addProperty("isinvent", "4");
		o.addProperty("orderamout", amount);
		o.addProperty("confirm_time", confirmTime);
		server.state().add("orders", o);
	}

	@Test
	public void showsEachPeriodWithItsSumAndOrders() {
		ProfitActivity a = open("202");
		waitUntil(() -> rows(a) > 0);
		assertEquals(2, rows(a));
		// Shop 202's seeded sales total 160.00 today, 328.00 in the week, 378.00 in the month and
		// 598.00 overall.
		assertEquals("当日销售额(元)", text(a, 0, R.id.pro_title));
		assertEquals("160.00", text(a, 0, R.id.pro_amount));
		// The buyer's phone is shown masked, and a sale without a message shows a fixed text.
		assertEquals("139****0004", text(a, 1, R.id.pro_payname));
		assertEquals("¥160.00", text(a, 1, R.id.pro_payprice));
		assertEquals("西湖游船双人票", text(a, 1, R.id.pro_goodsname));
		assertEquals("消费码", text(a, 1, R.id.pro_zhaiyao));
		assertEquals("该订单无留言", text(a, 1, R.id.pro_fuyan));
		assertEquals(LocalDate.now() + " 09:30:00", text(a, 1, R.id.pro_date_item));

		period(a, R.id.rb_week, "最近一周销售额(元)");
		assertEquals("328.00", text(a, 0, R.id.pro_amount));
		assertEquals(3, rows(a));
		assertEquals("实物", text(a, 2, R.id.pro_zhaiyao));
		period(a, R.id.rb_month, "最近一月销售额(元)");
		assertEquals("378.00", text(a, 0, R.id.pro_amount));
		assertEquals(4, rows(a));
		assertEquals("线下扫码付款", text(a, 3, R.id.pro_goodsname));
		assertEquals("线下扫码", text(a, 3, R.id.pro_zhaiyao));
		period(a, R.id.rb_both, "当前累计销售额(元)");
		assertEquals("598.00", text(a, 0, R.id.pro_amount));
		assertEquals(5, rows(a));
	}

	@Test
	public void periodsEndAtTheirBoundariesAndAnEmptyPeriodSaysSo() {
		ProfitActivity a = open("203");
		waitUntil(() -> a.findViewById(R.id.textView_null_order).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, list(a).getVisibility());

		LocalDate today = LocalDate.now();
		// The month starts the day after the same date last month, so it holds one month of days
		// including today.
		LocalDate monthStart = today.minusMonths(1).plusDays(1);
		sold("203", "1.00", today + " 00:00:00", "0");
		sold("203", "2.00", today.minusDays(1) + " 23:59:59", "0");
		sold("203", "4.00", today.minusDays(6) + " 00:00:00", "0");
		sold("203", "8.00", today.minusDays(7) + " 23:59:59", "0");
		sold("203", "16.00", monthStart + " 00:00:00", "0");
		sold("203", "32.00", monthStart.minusDays(1) + " 23:59:59", "0");
		// The week covers today and the six days before it: 1 + 2 + 4 = 7, with the sale seven
		// days back left out. The month adds 8 and 16 for 31, but not 32. All time is 63. The
		// 64.00 return is in no total.
		sold("203", "64.00", today + " 10:00:00", "3"); // returned: no sale

		period(a, R.id.rb_today, "当日销售额(元)");
		assertEquals(View.VISIBLE, list(a).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.textView_null_order).getVisibility());
		assertEquals("1.00", text(a, 0, R.id.pro_amount));
		// A sale with no goods shows "----" as its goods name.
		assertEquals("----", text(a, 1, R.id.pro_goodsname));
		period(a, R.id.rb_week, "最近一周销售额(元)");
		assertEquals("7.00", text(a, 0, R.id.pro_amount));
		period(a, R.id.rb_month, "最近一月销售额(元)");
		assertEquals("31.00", text(a, 0, R.id.pro_amount));
		period(a, R.id.rb_both, "当前累计销售额(元)");
		assertEquals("63.00", text(a, 0, R.id.pro_amount));
		// The summary plus the six sales that count; the returned order has no row.
		assertEquals(7, rows(a));
	}

	@Test
	public void pullUpAddsPagesUntilTheLastThenSaysNoMore() {
		for (int i = 1; i <= 12; i++)
			sold("203", i + ".00", LocalDate.now() + String.format(" 00:%02d:00", i), "0");
		ProfitActivity a = open("203");
		waitUntil(() -> rows(a) > 0);
		// The summary plus a first page of 10 sales; the total 78.00 is 1 + … + 12, over the whole
		// period.
		assertEquals(11, rows(a));
		assertEquals("78.00", text(a, 0, R.id.pro_amount)); // the whole period, not the page
		assertEquals("¥12.00", text(a, 1, R.id.pro_payprice));

		a.findViewById(R.id.pull_refresh_footer_content).performClick();
		// The second page adds the last 2 sales: row 10 is ¥3.00 and row 12, the oldest, is ¥1.00.
		waitUntil(() -> rows(a) == 13);
		assertEquals("¥3.00", text(a, 10, R.id.pro_payprice));
		assertEquals("¥1.00", text(a, 12, R.id.pro_payprice));

		a.findViewById(R.id.pull_refresh_footer_content).performClick();
		waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(13, rows(a));

		// a pull after paging reloads the first page
		sold("203", "13.00", LocalDate.now() + " 00:13:00", "0");
		((PullRefreshListView) list(a)).startRefresh();
		// The pull reloads from page one, so the count returns to 11 and the total becomes 78 + 13
		// = 91.00.
		waitUntil(() -> rows(a) == 11 && text(a, 0, R.id.pro_amount).equals("91.00"));
	}
}
