/*
 * Robolectric tests for OrderAdminHandlerActivity, the screen where shop 202 ships or cancels one
 * order. open() starts it with the current_orderid extra, as the order list does, and waits for
 * the goods list adapter. order() reads the order's row from the server stub, so tests can check
 * or alter it. Orders 301, 302, 304, 305, 307 and 308 stand in different states. The tests check
 * what each state shows, the input checks before shipping, the cancel dialog, replies that are not
 * JSON and the logistics page.
 */
package com.quatatec.tour.merchant.functions.ordermanagement;

import static com.quatatec.tour.merchant.functions.ordermanagement.OrderManagementActivityTest.openList;
import static com.quatatec.tour.merchant.functions.ordermanagement.OrderManagementActivityTest.orders;
import static com.quatatec.tour.merchant.functions.ordermanagement.OrderManagementActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderAdminHandlerActivityTest extends ServerTestBase {

	/** Opens an order as the list does and waits until it has been shown. */
	private static OrderAdminHandlerActivity open(int orderid) {
		login("102", "202", "13800000002");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAdminHandlerActivity.class);
		intent.putExtra("current_orderid", orderid);
		OrderAdminHandlerActivity a = Robolectric.buildActivity(OrderAdminHandlerActivity.class, intent).setup().get();
		// A null adapter means the order has not been shown yet; every test reads the screen only
		// after this wait.
		waitUntil(() -> ((ListView) a.findViewById(R.id.order_handle_listview)).getAdapter() != null);
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	private JsonObject order(String id) {
		// The row is the live one: removing its goods before open() changes what the screen loads,
		// and status read after an action shows what the server stored.
		return server.state().row("orders", "orderid", id);
	}

	private static void ship(Activity a, String company, String number) {
		((EditText) a.findViewById(R.id.company_input_content)).setText(company);
		((EditText) a.findViewById(R.id.num_input_content)).setText(number);
		// Both fields are filled before the click, so the screen checks and sends the two values
		// together.
		a.findViewById(R.id.begin_to_send_button).performClick();
	}

	@Test
	public void showsTheOrderWithItsGoodsAndTheButtonsToShipOrCancel() {
		// Order 301 has stored status 1 and is not yet shipped, so ship and cancel are offered,
		// the logistics query is hidden and the company field stays editable; its one goods row
		// shows count 2 and total ￥336.00.
		OrderAdminHandlerActivity a = open(301);
		assertEquals("订单处理", text(a, R.id.title_text));
		assertEquals("张三", text(a, R.id.name_content));
		assertEquals("浙江省杭州市上城区解放路100号", text(a, R.id.address_content));
		assertEquals("13900000004", text(a, R.id.telphone_content));
		assertEquals("请尽快发货", text(a, R.id.buyer_word_content));
		assertEquals("在线支付", text(a, R.id.tv_paytype));
		assertEquals("是", text(a, R.id.write_bill_contents));
		assertEquals("杭州某某科技有限公司", text(a, R.id.bill_title_content));
		assertEquals("未派送", text(a, R.id.sent_date));
		ListView goods = (ListView) a.findViewById(R.id.order_handle_listview);
		assertEquals(1, goods.getAdapter().getCount());
		View row = goods.getAdapter().getView(0, null, goods);
		assertEquals("龙井新茶礼盒 250克", ((TextView) row.findViewById(R.id.goodname_content)).getText().toString());
		assertEquals("实物", ((TextView) row.findViewById(R.id.goodtype_content)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.count_content)).getText().toString());
		assertEquals("￥336.00", ((TextView) row.findViewById(R.id.total_content)).getText().toString());
		assertEquals(View.VISIBLE, shown(a, R.id.begin_to_send_button));
		assertEquals(View.VISIBLE, shown(a, R.id.cancel_order_button));
		assertEquals(View.GONE, shown(a, R.id.quary_orderadmin_button));
		assertTrue(a.findViewById(R.id.company_input_content).isEnabled());
	}

	@Test
	public void anOrderWithoutGoodsRowsTakesNoRoomForThem() {
		order("301").remove("goods");
		// Without a goods array the list has no rows and is given height 0.
		ListView goods = (ListView) open(301).findViewById(R.id.order_handle_listview);
		assertEquals(0, goods.getAdapter().getCount());
		assertEquals(0, goods.getLayoutParams().height);
	}

	@Test
	public void eachStateShowsOnlyWhatItAllows() {
		// 302 is shipped: only the query button remains, the stored company is shown but cannot be
		// edited, and with no invoice the invoice title row is hidden.
		OrderAdminHandlerActivity shipped = open(302);
		assertEquals(View.VISIBLE, shown(shipped, R.id.quary_orderadmin_button));
		assertEquals(View.GONE, shown(shipped, R.id.begin_to_send_button));
		assertEquals(View.GONE, shown(shipped, R.id.cancel_order_button));
		assertEquals("顺丰速运", text(shipped, R.id.company_input_content));
		assertFalse(shipped.findViewById(R.id.company_input_content).isEnabled());
		assertEquals("否", text(shipped, R.id.write_bill_contents));
		assertEquals(View.GONE, shown(shipped, R.id.ll_fp_tt));

		// 304 offers no action, and its logistics hint is hidden as well.
		OrderAdminHandlerActivity done = open(304);
		for (int id : new int[] {R.id.quary_orderadmin_button, R.id.begin_to_send_button, R.id.cancel_order_button})
			assertEquals(View.GONE, shown(done, id));
		assertEquals(View.GONE, shown(done, R.id.flow_content_hint));
		OrderAdminHandlerActivity cancelled = open(307);
		assertEquals(View.GONE, shown(cancelled, R.id.input_layout));
		assertEquals(View.GONE, shown(cancelled, R.id.begin_to_send_button));
		assertEquals(View.GONE, shown(cancelled, R.id.quary_orderadmin_button));
		// 308 is a returned order: the return reason and amount show and the address row is
		// hidden.
		OrderAdminHandlerActivity returned = open(308);
		assertEquals(View.VISIBLE, shown(returned, R.id.return_layout));
		assertEquals("行程取消", text(returned, R.id.return_reason));
		assertEquals("80.00", text(returned, R.id.return_total));
		assertEquals(View.GONE, shown(returned, R.id.ll_address));
		// 305 is a scan payment: the first label reads as a payment method, the name field holds
		// the payment type, and the buttons and phone row are hidden.
		OrderAdminHandlerActivity scanned = open(305);
		assertEquals(" 支付方式：", text(scanned, R.id.fkfs));
		assertEquals("扫码支付", text(scanned, R.id.name_content));
		assertEquals(View.GONE, shown(scanned, R.id.btn_layout));
		assertEquals(View.GONE, shown(scanned, R.id.ll_tel));
	}

	@Test
	public void shippingAnOrderMovesItToTheShippedTab() {
		OrderManagementActivity list = openList("202");
		// The handler is opened through the intent the list itself starts, not through open(),
		// after tab() has shown order 202401010301.
		tab(list, R.id.pre_send_rb, "202401010301");
		orders(list).performItemClick(null, 1, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		OrderAdminHandlerActivity a = Robolectric.buildActivity(OrderAdminHandlerActivity.class, intent).setup().get();
		// The wait on the send button lets the order's details load before shipping starts.
		waitUntil(() -> a.findViewById(R.id.begin_to_send_button).getVisibility() == View.VISIBLE);
		ship(a, "顺丰速运", "SF0001");
		waitUntil(a::isFinishing);
		assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
		// Success finishes the screen and stores status 2 with the waybill number in flownno.
		assertEquals("2", order("301").get("status").getAsString());
		assertEquals("SF0001", order("301").get("flownno").getAsString());

		list.findViewById(R.id.sent_rb).performClick();
		// On the shipped tab order 301 now comes first among three rows.
		waitUntil(() -> OrderManagementActivityTest.rows(orders(list)) == 3);
		assertEquals("202401010301", OrderManagementActivityTest.text(orders(list), 0, R.id.orderNum_content));
	}

	@Test
	public void shippingChecksCompanyAndNumberBeforeSending() {
		OrderAdminHandlerActivity a = open(301);
		// Each case is {company, number, expected toast}: a blank company counts as empty, and #,
		// _ and Chinese characters are refused, each with its own message.
		String[][] cases = {
				{" ", "SF1", "物流公司名称不能为空"},
				{"顺丰#", "SF1", "物流公司名称不能含有特殊字符"},
				{"顺丰", "", "物流编号不能为空"},
				{"顺丰", "SF_1", "物流编号不能含有特殊字符"},
				{"顺丰", "SF顺1", "物流编号不能含有中文"}};
		for (String[] c : cases) {
			// Each toast is read right after the click, without waiting, so every check must
			// answer before any request.
			ship(a, c[0], c[1]);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// After a wait whose condition is already true, the screen must still be open and status
		// still 1, so none of the five inputs reached the server.
		waitUntil(() -> true);
		assertFalse(a.isFinishing());
		assertEquals("1", order("301").get("status").getAsString());
	}

	@Test
	public void cancellingWithAReasonMakesTheOrderCancelled() {
		OrderAdminHandlerActivity a = open(301);
		a.findViewById(R.id.cancel_order_button).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// The chosen reason is stored as text: this option gives cancel_reason 存货不足 with status
		// -1, and the dialog closes.
		d.findViewById(R.id.radio_noteough_layout).performClick();
		d.findViewById(R.id.dialog_comfirm).performClick();
		waitUntil(a::isFinishing);
		assertFalse(d.isShowing());
		assertEquals("订单已撤销", ShadowToast.getTextOfLatestToast());
		assertEquals("-1", order("301").get("status").getAsString());
		assertEquals("存货不足", order("301").get("cancel_reason").getAsString());
	}

	@Test
	public void cancellingNeedsAReasonAndOwnTextForOther() {
		OrderAdminHandlerActivity a = open(301);
		a.findViewById(R.id.cancel_order_button).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// Confirming without a reason only raises a toast; choosing other then needs its own text,
		// and spaces alone count as empty, so the dialog stays open and the order unchanged.
		d.findViewById(R.id.dialog_comfirm).performClick();
		assertEquals("请选择撤销订单的原因", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.other_bg).performClick();
		((EditText) d.findViewById(R.id.other_reason_content)).setText("  ");
		d.findViewById(R.id.dialog_comfirm).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());
		assertEquals("1", order("301").get("status").getAsString());

		((EditText) d.findViewById(R.id.other_reason_content)).setText("买家要求取消");
		// The typed text itself becomes cancel_reason.
		d.findViewById(R.id.dialog_comfirm).performClick();
		waitUntil(a::isFinishing);
		assertEquals("买家要求取消", order("301").get("cancel_reason").getAsString());
	}

	@Test
	public void anAnswerThatIsNotJsonIsReportedAndTheOrderStaysOpen() {
		// The ship request, updateFlowInfo, and the cancel request, goodsreturn, both get an HTML
		// page instead of JSON; each must raise the network failure toast and leave the order
		// open.
		server.on("bususer", "updateFlowInfo", r -> "<html>502 Bad Gateway</html>");
		server.on("bususer", "goodsreturn", r -> "<html>502 Bad Gateway</html>");
		OrderAdminHandlerActivity a = open(301);
		ship(a, "顺丰速运", "SF0001");
		waitUntil(() -> "网络访问失败，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
		// Clearing toasts makes the second wait need a new toast from the cancel attempt.
		ShadowToast.reset();
		a.findViewById(R.id.cancel_order_button).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.radio_noteough_layout).performClick();
		d.findViewById(R.id.dialog_comfirm).performClick();
		waitUntil(() -> "网络访问失败，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}

	@Test
	public void aShippedOrderOpensTheLogisticsPage() {
		OrderAdminHandlerActivity a = open(302);
		// A shipped order's query button opens OrderQuarryActivity, whose WebView loads the
		// logistics page and whose back button finishes it.
		a.findViewById(R.id.quary_orderadmin_button).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderQuarryActivity.class.getName(), intent.getComponent().getClassName());
		OrderQuarryActivity q = Robolectric.buildActivity(OrderQuarryActivity.class, intent).setup().get();
		WebView web = (WebView) q.findViewById(R.id.webView_order_quarry);
		assertEquals("http://www.express-sf.cn", shadowOf(web).getLastLoadedUrl());
		q.findViewById(R.id.back_order_quarry).performClick();
		assertTrue(q.isFinishing());
	}
}
