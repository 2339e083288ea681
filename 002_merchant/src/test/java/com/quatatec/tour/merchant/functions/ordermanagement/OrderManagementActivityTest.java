/*
 * Robolectric tests for the merchant's order list and its search screen, run against the stub
 * server that ServerTestBase exposes as server. Each test opens the list for a shop, waits for the
 * asynchronous load to fill rows, and then reads rows through the adapter. Through the adapter it
 * checks state tabs, paging with the load-more footer, pull-to-refresh, the empty state and
 * keyword search. The list adapter puts a pull header at position 0 and a load-more footer last,
 * so the row helpers add one to a data row index and take two from the count.
 */
package com.quatatec.tour.merchant.functions.ordermanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.views.PullRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class OrderManagementActivityTest extends ServerTestBase {

	static OrderManagementActivity openList(String shopid) {
		// Derives the account from the shop id by replacing its first digit, e.g. "202" gives uid
		// "102", shop "202" and phone "13800000002".
		login("1" + shopid.substring(1), shopid, "138000000" + shopid.substring(1));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderManagementActivity.class);
		intent.putExtra("FromWhichActivity", 1);
		// setup() drives the activity through create, start and resume, but rows arrive later, so
		// callers must waitUntil before reading the list.
		return Robolectric.buildActivity(OrderManagementActivity.class, intent).setup().get();
	}

	/** Rows between the pull header and the load-more footer. */
	static int rows(ListView list) {
		// A null adapter means nothing has loaded yet and counts as 0; otherwise, e.g., an adapter
		// count of 7 means 5 data rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	static String text(ListView list, int row, int id) {
		// Passing a null convertView inflates a fresh row, so the text can be read without the
		// list having been laid out; row + 1 skips the header.
		View v = list.getAdapter().getView(row + 1, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static int shown(ListView list, int row, int id) {
		// Returns View.VISIBLE, INVISIBLE or GONE for the chosen view in that row.
		return list.getAdapter().getView(row + 1, null, list).findViewById(id).getVisibility();
	}

	static void loadMore(ListView list) {
		// The last adapter position is the footer, and clicking its content view asks for the next
		// page.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
				.findViewById(R.id.pull_refresh_footer_content).performClick();
	}

	static PullRefreshListView orders(Activity a) {
		return (PullRefreshListView) a.findViewById(R.id.listview_ordermanager);
	}

	/** Adds order 399 of shop 202 to ship, the newest of today, with one more field. */
	private void newOrder(String key, String value) {
		JsonObject o = new JsonObject();
		o.addProperty("orderid", "399");
		o.addProperty("ordersn", "202401010399");
		o.addProperty("shopid", "202");
		o.addProperty("status", "1");
		// The extra field lets one test set an amount and another a buyer name that a search can
		// match.
		o.addProperty(key, value);
		// Today's last second makes this order sort ahead of the seeded ones, so it becomes the
		// first row.
		o.addProperty("ordertime", LocalDate.now() + " 23:59:59");
		server.state().add("orders", o);
	}

	/** Clicks a state tab and waits for its first row to have that number. */
	static void tab(Activity a, int tab, String firstSn) {
		a.findViewById(tab).performClick();
		// Checks the first order number as well as the count, because the list still shows the
		// previous tab's rows until the new answer arrives.
		waitUntil(() -> rows(orders(a)) > 0 && text(orders(a), 0, R.id.orderNum_content).equals(firstSn));
	}

	@Test
	public void listsTheShopsOrdersByStatePageByPage() {
		OrderManagementActivity a = openList("202");
		ListView list = orders(a);
		// The first page holds 5 orders; one load-more adds the remaining 3, for 8.
		waitUntil(() -> rows(list) == 5);
		assertEquals("近一月", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		assertEquals("202401010301", text(list, 0, R.id.orderNum_content));
		assertEquals("张三", text(list, 0, R.id.name_content));
		assertEquals("336.00", text(list, 0, R.id.price_content));
		assertEquals(LocalDate.now() + " 09:12:00", text(list, 0, R.id.date_order_item));
		assertEquals(View.VISIBLE, shown(list, 0, R.id.presend_item));
		assertEquals(View.GONE, shown(list, 0, R.id.sent_item));
		loadMore(list);
		waitUntil(() -> rows(list) == 8);
		assertEquals("202401010305", text(list, 7, R.id.orderNum_content));

		tab(a, R.id.sent_rb, "202401010309");
		assertEquals(2, rows(list));
		assertEquals(View.VISIBLE, shown(list, 1, R.id.sent_item));
		tab(a, R.id.done_rb, "202401010303");
		assertEquals(4, rows(list));
		tab(a, R.id.canceled_rb, "202401010307");
		assertEquals(View.VISIBLE, shown(list, 0, R.id.canceled_item));
		tab(a, R.id.return_rb, "202401010308");
		assertEquals(1, rows(list));
		assertEquals(View.VISIBLE, shown(list, 0, R.id.returned_item));
		assertEquals(View.GONE, shown(list, 0, R.id.done_item));
		tab(a, R.id.pre_send_rb, "202401010301");
		assertEquals(1, rows(list));
		assertEquals("待发货", ((TextView) a.findViewById(R.id.title_text)).getText().toString());

		// Position 1 is the first data row because the header takes position 0; the click carries
		// that row's order id, 301.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderAdminHandlerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(301, next.getIntExtra("current_orderid", 0));
	}

	@Test
	public void pagingEndsEmptyStatesSayNoOrdersAndPullReloads() {
		OrderManagementActivity a = openList("202");
		ListView list = orders(a);
		waitUntil(() -> rows(list) == 5);
		loadMore(list);
		waitUntil(() -> rows(list) == 8);
		loadMore(list);
		// A third page has nothing, so the only sign is the toast and the count stays at 8.
		waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(8, rows(list));

		// a pull after paging reloads page 1
		newOrder("orderamout", "1.00");
		// The pull drops the pages already loaded, so the count returns to 5 instead of growing to
		// 9, with the new order on top.
		orders(a).startRefresh();
		waitUntil(() -> rows(list) == 5 && text(list, 0, R.id.orderNum_content).equals("202401010399"));

		// Shop 203 has no orders, so the empty text shows and the list is made invisible.
		OrderManagementActivity empty = openList("203");
		waitUntil(() -> empty.findViewById(R.id.textView_null_order).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, orders(empty).getVisibility());
	}

	@Test
	public void searchesWithinTheSelectedState() {
		OrderManagementActivity a = openList("202");
		waitUntil(() -> rows(orders(a)) == 5);
		a.findViewById(R.id.search_orderadmin).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		// From the all-orders tab the search gets an empty orderType, and its results span states:
		// 301 waiting to ship and 303 done.
		assertEquals("", intent.getStringExtra("orderType"));
		OrderAdminSearchActivity s = Robolectric.buildActivity(OrderAdminSearchActivity.class, intent).setup().get();
		ListView result = (ListView) s.findViewById(R.id.search_result_list);
		((EditText) s.findViewById(R.id.search_content)).setText("张三");
		s.findViewById(R.id.search_search).performClick();
		waitUntil(() -> rows(result) == 2);
		assertEquals("202401010301", text(result, 0, R.id.orderNum_content));
		assertEquals("202401010303", text(result, 1, R.id.orderNum_content));
		result.performItemClick(null, 2, 0);
		assertEquals(303, shadowOf(s).getNextStartedActivity().getIntExtra("current_orderid", 0));

		// After the done tab is chosen, the search is limited to done orders, so "龙井" finds only
		// 304.
		tab(a, R.id.done_rb, "202401010303");
		a.findViewById(R.id.search_orderadmin).performClick();
		s = Robolectric.buildActivity(OrderAdminSearchActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		ListView done = (ListView) s.findViewById(R.id.search_result_list);
		((EditText) s.findViewById(R.id.search_content)).setText("龙井");
		s.findViewById(R.id.search_search).performClick();
		waitUntil(() -> rows(done) == 1);
		assertEquals("202401010304", text(done, 0, R.id.orderNum_content));
	}

	@Test
	public void searchNeedsAKeywordAndAPullBeforeAnySearchDoesNothing() {
		login("102", "202", "13800000002");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAdminSearchActivity.class);
		intent.putExtra("orderType", "1");
		OrderAdminSearchActivity s = Robolectric.buildActivity(OrderAdminSearchActivity.class, intent).setup().get();
		PullRefreshListView result = (PullRefreshListView) s.findViewById(R.id.search_result_list);
		// A pull before any keyword was searched loads nothing and leaves the screen open.
		result.startRefresh();
		waitUntil(() -> true);
		assertEquals(0, rows(result));
		assertFalse(s.isFinishing());

		((EditText) s.findViewById(R.id.search_content)).setText("   ");
		s.findViewById(R.id.search_search).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		((EditText) s.findViewById(R.id.search_content)).setText("张三");
		s.findViewById(R.id.search_search).performClick();
		// With orderType "1" only 301 matches; 303 carries the same name but is in another state.
		waitUntil(() -> rows(result) == 1);
		assertEquals("202401010301", text(result, 0, R.id.orderNum_content));
		// a pull after a search runs it again
		newOrder("addname", "张三");
		// The pull repeats the last search, and the new order 399 with the same buyer name comes
		// first.
		result.startRefresh();
		waitUntil(() -> rows(result) == 2);
		assertEquals("202401010399", text(result, 0, R.id.orderNum_content));
		// no hit hides the earlier ones
		((EditText) s.findViewById(R.id.search_content)).setText("毫无此单");
		s.findViewById(R.id.search_search).performClick();
		// A search with no hits hides the list instead of leaving the earlier results on screen.
		waitUntil(() -> result.getVisibility() == View.INVISIBLE);
	}
}
