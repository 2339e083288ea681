/*
 * Drives the home screen against the in-JVM server for three logged-in accounts and checks which
 * tiles each may open and what its counters show. Accounts 103, 101 and 102 (shops 203, 201 and
 * 202) get the level-0, level-1 and level-2 behaviour the assertions spell out. Helpers open the
 * screen and wait for its first answer, read view texts, and tap a tile after resetting toasts, so
 * each tap's outcome is read on its own. The counter test edits the server's tables directly and
 * makes the screen fetch again by pausing and resuming it.
 */
package com.quatatec.tour.merchant.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.functions.chickcode.CheckCodeResultActivity;
import com.quatatec.tour.merchant.functions.goodmanagement.GoodManagementActivity;
import com.quatatec.tour.merchant.functions.message.MessageActivity;
import com.quatatec.tour.merchant.functions.ordermanagement.OrderManagementActivity;
import com.quatatec.tour.merchant.functions.profit.ProfitActivity;
import com.quatatec.tour.merchant.functions.recommend.RecommendCodeActivity;
import com.quatatec.tour.merchant.functions.setting.SettingActivity;
import com.quatatec.tour.merchant.userinfo.MyQRCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubs.server.Reply;
import stubs.server.State;

public class MainIndexActivityTest extends ServerTestBase {

	/** Opens the home screen and waits for the index figures (the shop name). */
	private static MainIndexActivity open(ActivityController<MainIndexActivity> controller) {
		// setup runs create, start and resume. The shop name is filled only once the index answer
		// has been applied, so later asserts see loaded figures.
		MainIndexActivity a = controller.setup().get();
		waitUntil(() -> text(a, R.id.shopname_textView).length() > 0);
		return a;
	}

	private static String text(MainIndexActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps a tile; returns the screen it started, or null (and then the toast is in ShadowToast). */
	private static String tap(MainIndexActivity a, int id) {
		// Clearing old toasts first means a null toast after the click shows that this tap raised
		// none.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		// getNextStartedActivity also takes the intent off the queue, so a later tap on the same
		// screen does not see this one.
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void levelGatesTheTiles() {
		// At level 0, each of the five gated tiles starts nothing and shows the level-0 refusal.
		login("103", "203", "13800000003");
		MainIndexActivity level0 = open(Robolectric.buildActivity(MainIndexActivity.class));
		for (int tile : new int[] {R.id.home_order_button, R.id.home_waitDeliver_button, R.id.home_profit_button,
				R.id.home_chickCode, R.id.home_deliver_button}) {
			assertNull(tap(level0, tile));
			assertEquals("您当前为0级用户，不能使用此功能", ShadowToast.getTextOfLatestToast());
		}

		// Level 1 refuses only the code-check and goods tiles. Profit, orders and the QR tile
		// open.
		login("101", "201", "13800000001");
		MainIndexActivity level1 = open(Robolectric.buildActivity(MainIndexActivity.class));
		assertNull(tap(level1, R.id.home_chickCode));
		assertEquals("您当前为1级用户，不能使用此功能", ShadowToast.getTextOfLatestToast());
		assertNull(tap(level1, R.id.home_deliver_button));
		assertEquals("您当前为1级用户，不能使用此功能", ShadowToast.getTextOfLatestToast());
		assertEquals(ProfitActivity.class.getName(), tap(level1, R.id.home_profit_button));
		// This tile is clicked directly rather than through tap so its extras can be read. The
		// orders screen is told it came from here with the value 1.
		level1.findViewById(R.id.home_order_button).performClick();
		Intent orders = shadowOf(level1).getNextStartedActivity();
		assertEquals(OrderManagementActivity.class.getName(), orders.getComponent().getClassName());
		assertEquals(1, orders.getIntExtra("FromWhichActivity", 0));
		// My QR code asks the server first: an open cashier account opens the QR screen.
		level1.findViewById(R.id.home_waitDeliver_button).performClick();
		// The QR tile starts nothing until the server answers. The wait therefore peeks without
		// taking the intent, and the next line takes it.
		waitUntil(() -> shadowOf(level1).peekNextStartedActivity() != null);
		Intent qr = shadowOf(level1).getNextStartedActivity();
		assertEquals(MyQRCodeActivity.class.getName(), qr.getComponent().getClassName());
		assertEquals("明记茶庄", qr.getBundleExtra("bundle").getString("shopname"));
		assertEquals("13800000001", qr.getBundleExtra("bundle").getString("tel"));
		// An unreadable answer, or an ok one without data, opens nothing.
		for (Object answer : new Object[] {"<html>502 Bad Gateway</html>", Reply.ok()}) {
			server.on("bususer", "getUserShopInfo", r -> answer);
			level1.findViewById(R.id.home_waitDeliver_button).performClick();
			// The wait ends once the activity has dropped its pending response handler, that is,
			// once the answer has been handled.
			waitUntil(() -> level1.responseHandler == null);
			assertNull(shadowOf(level1).getNextStartedActivity());
		}

		login("102", "202", "13800000002");
		MainIndexActivity level2 = open(Robolectric.buildActivity(MainIndexActivity.class));
		assertEquals(CheckCodeResultActivity.class.getName(), tap(level2, R.id.home_chickCode));
		assertEquals(GoodManagementActivity.class.getName(), tap(level2, R.id.home_deliver_button));
		assertEquals(MessageActivity.class.getName(), tap(level2, R.id.home_news));
		assertEquals(SettingActivity.class.getName(), tap(level2, R.id.home_set));
		assertEquals(RecommendCodeActivity.class.getName(), tap(level2, R.id.recommend_main_textView));
		// After tap's reset only the last tap's toasts remain, so this checks that the recommend
		// tile raised no refusal.
		assertNull(ShadowToast.getLatestToast());
	}

	/**
	 * Adds an order row for a shop with a fresh id and returns what State.add gives back. t_state
	 * is always "0", and the amount goes under the key orderamout.
	 */
	private JsonObject order(String shopid, String status, String amount, String paytime) {
		JsonObject o = new JsonObject();
		o.addProperty("orderid", server.state().newId());
		o.addProperty("shopid", shopid);
		o.addProperty("status", status);
		o.addProperty("t_state", "0");
		o.addProperty("orderamout", amount);
		o.addProperty("paytime", paytime);
		return server.state().add("orders", o);
	}

	/**
	 * Adds count notices of type 2 for a shop. Each has an empty readby list, so no shop has read
	 * it yet.
	 */
	private void notices(String shopid, int count) {
		for (int i = 0; i < count; i++) {
			JsonObject n = new JsonObject();
			n.addProperty("id", server.state().newId());
			n.addProperty("type", "2");
			n.addProperty("shopid", shopid);
			n.add("readby", new JsonArray());
			server.state().add("notices", n);
		}
	}

	@Test
	public void countersAndBadgesFollowTheShopsOrdersAndNotices() {
		State state = server.state();
		// None: no orders, every notice read.
		for (JsonObject o : state.rows("orders", "shopid", "202"))
			state.remove("orders", o);
		// Notices without a readby list get one first, so that shop 202 can be marked as having
		// read every notice.
		for (JsonObject n : state.table("notices")) {
			if (!n.has("readby"))
				n.add("readby", new JsonArray());
			n.getAsJsonArray("readby").add("202");
		}
		login("102", "202", "13800000002");
		ActivityController<MainIndexActivity> controller = Robolectric.buildActivity(MainIndexActivity.class);
		MainIndexActivity a = open(controller);
		// With no orders, the profit shows "0.00", the order badge stays empty rather than showing
		// "0", and the news badge is hidden.
		assertEquals("0.00", text(a, R.id.profit_num_textView));
		assertEquals("", text(a, R.id.order_admin_num_textView));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_news_num).getVisibility());

		// Some: today's paid orders count, a cancelled one and yesterday's do not; three wait to ship.
		String today = LocalDate.now().format(State.DAY);
		order("202", "1", "10.50", today + " 09:00:00");
		order("202", "1", "20.00", today + " 10:00:00");
		order("202", "2", "30.00", today + " 11:00:00");
		order("202", "-1", "99.00", today + " 12:00:00");
		order("202", "1", "50.00", LocalDate.now().minusDays(1).format(State.DAY) + " 12:00:00");
		notices("202", 5);
		notices("201", 4);
		// Pausing and resuming makes the screen fetch its figures again. The wait covers the
		// asynchronous answer.
		controller.pause().resume();
		// Worked: today's status 1 and 2 orders sum to 10.50 + 20.00 + 30.00 = 60.50. The -1 order
		// and yesterday's 50.00 are left out.
		waitUntil(() -> text(a, R.id.profit_num_textView).equals("60.50"));
		// The badge counts status 1 orders whatever their day: 10.50, 20.00 and yesterday's 50.00
		// make 3. The status 2 order is not counted.
		assertEquals("3", text(a, R.id.order_admin_num_textView));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_news_num).getVisibility());
		// Only shop 202's five notices count. The four for shop 201 do not.
		assertEquals("5", text(a, R.id.tv_news_num));

		// Over 99 unread messages shows 99+.
		notices("202", 95);
		// 95 more notices make 100 unread, which is above 99, so the badge caps at "99+".
		controller.pause().resume();
		waitUntil(() -> text(a, R.id.tv_news_num).equals("99+"));

		// A level-0 shop never shows the order badge, even with orders to ship.
		order("203", "1", "8.00", today + " 09:30:00");
		// Shop 203 now has an order waiting to ship, yet its level-0 screen still leaves the badge
		// empty.
		login("103", "203", "13800000003");
		MainIndexActivity level0 = open(Robolectric.buildActivity(MainIndexActivity.class));
		assertEquals("", text(level0, R.id.order_admin_num_textView));
	}
}
