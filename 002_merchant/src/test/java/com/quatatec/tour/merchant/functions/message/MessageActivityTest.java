/*
 * Robolectric tests for MessageActivity's two lists, order messages and official notices, as
 * different shops see them. A message's read state is checked by the colour of its content text:
 * UNREAD before, R.color.messageyidu after. Opening a message turns it read on screen at once and
 * adds the shop id to the notice's readby array in the server stub. Later loads for that shop show
 * it read, while other shops still see it unread.
 */
package com.quatatec.tour.merchant.functions.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.functions.ordermanagement.OrderAdminHandlerActivity;
import com.quatatec.tour.merchant.views.PullRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MessageActivityTest extends ServerTestBase {

	/**
	 * Colour the content text of an unread message is expected to have.
	 */
	private static final int UNREAD = 0xFF000000;

	private static MessageActivity open(String shopid) {
		// Shop 202 logs in as user 102 with phone 13800000002: user id and phone are built from
		// the shop id's last two digits.
		login("1" + shopid.substring(1), shopid, "138000000" + shopid.substring(1));
		return Robolectric.buildActivity(MessageActivity.class).setup().get();
	}

	private static int rows(ListView list) {
		// The adapter reports two positions beyond the messages, one of them before the first
		// message, so text() reads position row + 1 and a click on position 1 means message row 0.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	private static TextView text(ListView list, int row, int id) {
		return (TextView) list.getAdapter().getView(row + 1, null, list).findViewById(id);
	}

	private boolean readBy(String noticeId, String shopid) {
		for (JsonElement e : server.state().row("notices", "id", noticeId).getAsJsonArray("readby"))
			if (e.getAsString().equals(shopid))
				return true;
		return false;
	}

	@Test
	public void orderMessagesMarkReadAndOpenTheOrder() {
		MessageActivity a = open("202");
		PullRefreshListView list = (PullRefreshListView) a.findViewById(R.id.message_order_list);
		// Loading is asynchronous; shop 202 has two order messages, the first unread and the
		// second read.
		waitUntil(() -> rows(list) == 2);
		assertEquals("新订单提醒", text(list, 0, R.id.order_message_title).getText().toString());
		assertEquals(UNREAD, text(list, 0, R.id.content_order_message).getCurrentTextColor());
		int read = a.getResources().getColor(R.color.messageyidu);
		assertEquals(read, text(list, 1, R.id.content_order_message).getCurrentTextColor());

		// The colour changes at once, before the server has recorded the read, which the wait on
		// readby then confirms.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderAdminHandlerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(301, next.getIntExtra("current_orderid", 0));
		assertEquals(read, text(list, 0, R.id.content_order_message).getCurrentTextColor());
		waitUntil(() -> readBy("801", "202"));

		// A freshly opened screen shows the message read, so the state comes back from the server.
		MessageActivity again = open("202");
		ListView list2 = (ListView) again.findViewById(R.id.message_order_list);
		waitUntil(() -> rows(list2) == 2);
		assertEquals(read, text(list2, 0, R.id.content_order_message).getCurrentTextColor());
	}

	@Test
	public void officialNoticesMarkReadPerShopAndOpenTheNotice() {
		MessageActivity a = open("202");
		ListView orders = (ListView) a.findViewById(R.id.message_order_list);
		PullRefreshListView list = (PullRefreshListView) a.findViewById(R.id.message_sys_list);
		waitUntil(() -> rows(orders) == 2);
		// Switching tabs hides the order list and loads the notices.
		a.findViewById(R.id.offical_message_rb).performClick();
		waitUntil(() -> rows(list) == 2);
		assertEquals(View.GONE, orders.getVisibility());
		assertEquals("平台节假日服务安排", text(list, 0, R.id.offical_message_title).getText().toString());
		assertEquals(UNREAD, text(list, 0, R.id.content_offical_message).getCurrentTextColor());

		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("平台节假日服务安排", next.getStringExtra("title_message"));
		OfficalMessageInfoActivity info = Robolectric.buildActivity(OfficalMessageInfoActivity.class, next).setup().get();
		assertEquals("节假日期间客服照常服务，结算顺延一个工作日。",
				((TextView) info.findViewById(R.id.notice_content)).getText().toString());
		info.findViewById(R.id.back_officalMessage).performClick();
		assertTrue(info.isFinishing());
		waitUntil(() -> readBy("804", "202"));

		// After a pull refresh the notice reloads from the server as read.
		list.startRefresh();
		waitUntil(() -> rows(list) == 2 && text(list, 0, R.id.content_offical_message).getCurrentTextColor() != UNREAD);

		// another shop still has it unread and sees only its own order messages
		MessageActivity other = open("201");
		ListView otherOrders = (ListView) other.findViewById(R.id.message_order_list);
		waitUntil(() -> rows(otherOrders) == 1);
		assertEquals("订单202401010310已付款，请尽快发货。", text(otherOrders, 0, R.id.content_order_message).getText().toString());
		other.findViewById(R.id.offical_message_rb).performClick();
		ListView otherList = (ListView) other.findViewById(R.id.message_sys_list);
		waitUntil(() -> rows(otherList) == 2);
		assertEquals(UNREAD, text(otherList, 0, R.id.content_offical_message).getCurrentTextColor());

		// Shop 203 has no messages: a toast says so and the order list is hidden.
		MessageActivity none = open("203");
		waitUntil(() -> "亲，暂时还没有消息哦".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, none.findViewById(R.id.message_order_list).getVisibility());

		// a page that is not JSON is reported, not a crash
		server.on("bususer", "getNoticeDetail", r -> "<html>502 Bad Gateway</html>");
		open("202");
		waitUntil(() -> "网络访问失败，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
