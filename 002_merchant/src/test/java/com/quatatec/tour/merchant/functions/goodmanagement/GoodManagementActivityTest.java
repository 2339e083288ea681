package com.quatatec.tour.merchant.functions.goodmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.AsyncHttp.HttpClientConfig;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.tools.ClickGuard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class GoodManagementActivityTest extends ServerTestBase {

	/** Lets the next click past the app's 500 ms double-click guard. */
	static void unguard() {
		try {
			Field last = ClickGuard.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.setLong(null, 0L);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A click as a person makes it, not a double click. */
	public static void tap(View v) {
		unguard();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger held on the view past the long-press time, then lifted. */
	static void longPress(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The goods list as the home screen's goods tile opens it (no extras). */
	static GoodManagementActivity openList() {
		login("102", "202", "13800000002");
		return Robolectric.buildActivity(GoodManagementActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GoodManagementActivity.class)).setup().get();
	}

	/** Rows between the pull header and the load-more footer. */
	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	static String text(ListView list, int row, int id) {
		View v = list.getAdapter().getView(row + 1, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String names(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < rows(list); i++)
			b.append(i == 0 ? "" : ",").append(text(list, i, R.id.good_name_item));
		return b.toString();
	}

	/** Waits until the list shows exactly these goods, in this order. */
	static void waitFor(ListView list, String names) {
		waitUntil(() -> names.equals(names(list)));
	}

	/** A tap on a row of a popup list, after the double-click guard. */
	static void item(ListView list, int position) {
		unguard();
		list.performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int arrow(Activity a, int id) {
		return ((GradientDrawable) a.findViewById(id).getBackground()).getColor().getDefaultColor();
	}

	static boolean loading() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing();
	}

	@Test
	public void browsesSortedPagedAndReloadedAndOpensAGood() {
		GoodManagementActivity a = openList();
		ListView list = a.listView;
		Context c = a;
		// sales ascending, three a page
		waitFor(list, "真丝围巾,灵隐寺讲解服务,龙井新茶礼盒");
		assertFalse(loading());
		assertEquals("待审核", text(list, 0, R.id.good_state_item));
		assertEquals("上架", text(list, 2, R.id.good_state_item));
		assertEquals("￥168.00/盒", text(list, 2, R.id.good_price_item));
		assertEquals("销量：12", text(list, 2, R.id.good_salenum_item));
		tap(list.getAdapter().getView(rows(list) + 1, null, list).findViewById(R.id.pull_refresh_footer_content));
		waitFor(list, "真丝围巾,灵隐寺讲解服务,龙井新茶礼盒,西湖游船双人票");
		tap(list.getAdapter().getView(rows(list) + 1, null, list).findViewById(R.id.pull_refresh_footer_content));
		waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(4, rows(list));

		// one arrow toggle for every column: sales desc, then stock asc, then shelf time desc
		tap(a.findViewById(R.id.sale_num_rb));
		assertEquals(c.getColor(R.color.goods_arrow_down), arrow(a, R.id.sale_num_updown));
		waitFor(list, "西湖游船双人票,龙井新茶礼盒,灵隐寺讲解服务");
		assertFalse(loading());
		tap(a.findViewById(R.id.inventory_rb));
		assertEquals(c.getColor(R.color.goods_arrow_up), arrow(a, R.id.inventory_num_updown));
		waitFor(list, "真丝围巾,灵隐寺讲解服务,龙井新茶礼盒");
		tap(a.findViewById(R.id.shelf_rb));
		waitFor(list, "西湖游船双人票,龙井新茶礼盒,灵隐寺讲解服务");

		// a pull reloads page one
		JsonObject g = new JsonObject();
		g.addProperty("id", "499");
		g.addProperty("shopid", "202");
		g.addProperty("goodsname", "新上架");
		g.addProperty("sale_time", "2999-01-01 00:00:00");
		server.state().add("goods", g);
		a.listView.startRefresh();
		waitFor(list, "新上架,西湖游船双人票,龙井新茶礼盒");

		item(list, 2);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(GoodManagementHandleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("402", open.getStringExtra("goodid"));
		assertEquals("1", open.getStringExtra("issale"));
		assertEquals("1", open.getStringExtra("status"));
		assertEquals("2", open.getStringExtra("audits"));
	}

	@Test
	public void filtersByCategoryAndDropsTheLoadingDialogOnFailure() {
		GoodManagementActivity a = openList();
		ListView list = a.listView;
		waitFor(list, "真丝围巾,灵隐寺讲解服务,龙井新茶礼盒");

		tap(a.findViewById(R.id.icon_popwindow));
		waitUntil(() -> a.popList.getAdapter() != null);
		assertEquals(4, a.popList.getAdapter().getCount());
		// a parent's own "全部" takes in all its sons
		item(a.popList, 1);
		assertEquals(View.VISIBLE, a.popListSecond.getVisibility());
		assertEquals(3, a.popListSecond.getAdapter().getCount());
		item(a.popListSecond, 0);
		waitFor(list, "真丝围巾,龙井新茶礼盒");
		assertFalse(a.myPopwindow.isShowing());
		// a son
		tap(a.findViewById(R.id.icon_popwindow));
		item(a.popList, 2);
		item(a.popListSecond, 1);
		waitFor(list, "西湖游船双人票");
		// a son without goods empties the list
		tap(a.findViewById(R.id.icon_popwindow));
		item(a.popList, 2);
		item(a.popListSecond, 2);
		waitFor(list, "");
		// "全部类型" lists every son, without a "全部" of its own
		tap(a.findViewById(R.id.icon_popwindow));
		item(a.popList, 0);
		assertEquals(5, a.popListSecond.getAdapter().getCount());
		item(a.popListSecond, 4);
		waitFor(list, "灵隐寺讲解服务");

		// a category picked under the shelf-time sort keeps it, and load more goes on from it
		String[][] more = {{"甲", "1", "2999-01-03"}, {"乙", "9", "2999-01-02"}, {"丙", "3", "2999-01-01"}};
		for (String[] m : more) {
			JsonObject g = new JsonObject();
			g.addProperty("id", server.state().newId());
			g.addProperty("shopid", "202");
			g.addProperty("catid", "25");
			g.addProperty("goodsname", m[0]);
			g.addProperty("salenum", m[1]);
			g.addProperty("sale_time", m[2]);
			server.state().add("goods", g);
		}
		tap(a.findViewById(R.id.shelf_rb));
		waitFor(list, "甲,乙,丙");
		tap(a.findViewById(R.id.icon_popwindow));
		item(a.popList, 0);
		item(a.popListSecond, 4);
		waitUntil(() -> a.mHttpHandler == null);
		tap(list.getAdapter().getView(rows(list) + 1, null, list).findViewById(R.id.pull_refresh_footer_content));
		waitFor(list, "甲,乙,丙,灵隐寺讲解服务");

		// the server out of reach: the sort's loading dialog goes away with the failure toast
		HttpClientConfig.BASE_URL = "http://127.0.0.1:1/index.php/Home/";
		tap(a.findViewById(R.id.sale_num_rb));
		waitUntil(() -> a.getString(R.string.data_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loading());
		assertEquals(4, rows(list));
	}
}
