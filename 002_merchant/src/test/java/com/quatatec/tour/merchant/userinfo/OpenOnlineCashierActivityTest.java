/*
 * Tests the home screen's cashier tile, which routes by the shop's cashier state. The cases cover
 * the application form, the agreement and review screens, the open cashier page, a refused
 * application with its resubmit, and a loading dialog when the server cannot be reached. Before
 * each login, shop rows in the server state are edited to set up the case. tapCashier returns the
 * intent the tile started, and open checks its target class and builds that screen. The only state
 * shared between steps is the server's tables and HttpClientConfig.BASE_URL.
 */
package com.quatatec.tour.merchant.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.AsyncHttp.HttpClientConfig;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.functions.MainIndexActivity;
import com.quatatec.tour.merchant.functions.setting.OnlineCashierActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.State;

public class OpenOnlineCashierActivityTest extends ServerTestBase {

	/** No newer version, so no update dialog comes up beside the cashier's dialogs. */
	@Before
	public void noUpdate() {
		// Sets versioncode 1 on the first versions row, so the home screen's waits see only the
		// cashier's own dialogs.
		server.state().table("versions").get(0).addProperty("versioncode", "1");
	}

	/** Opens the home screen, waits for its figures, taps the cashier tile; returns the screen it opened. */
	private static Intent tapCashier() {
		MainIndexActivity home = Robolectric.buildActivity(MainIndexActivity.class).setup().get();
		TextView name = home.findViewById(R.id.shopname_textView);
		// Waiting for the shop name means the home screen's own requests have answered before the
		// tile is tapped.
		waitUntil(() -> name.getText().length() > 0);
		// The newest dialog before the tap. If the tap shows no dialog, the latest stays this one
		// and the wait can end.
		Dialog before = ShadowDialog.getLatestDialog();
		home.findViewById(R.id.home_item).performClick();
		// a loading dialog, if the state asked the server, is gone once the screen is opened
		waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null
				&& (ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing()));
		return shadowOf(home).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Checking the class first makes a wrong route fail with both class names, not with a
		// later cast error.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private JsonObject shop(String shopid) {
		// Edits made through the returned row change what the server answers next; the tests rely
		// on this to set up each state.
		return server.state().row("shops", "shopid", shopid);
	}

	@Test
	public void applyFromTheHomeTileThenUnderReview() {
		// With no cashier object, shop 203 gets the application form, with gostate shouye.
		shop("203").remove("cashier");
		shop("203").addProperty("mycashierstatus", "0");
		login("103", "203", "13800000003");
		Intent form = tapCashier();
		assertEquals("shouye", form.getStringExtra("gostate"));
		OpenOnlineCashierActivity a = open(OpenOnlineCashierActivity.class, form);
		Spinner banks = a.findViewById(R.id.cashier_bank_spinner);
		// The bank list fills from a server reply; four entries mean it has loaded.
		waitUntil(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 4);
		assertEquals("13800000003", text(a, R.id.cashier_mobile_edit));
		a.findViewById(R.id.cashier_next_button).performClick();
		// Tapping next with the name empty is refused locally first.
		assertEquals("请输入开户人姓名", ShadowToast.getTextOfLatestToast());

		((EditText) a.findViewById(R.id.cashier_name_edit)).setText("赵强");
		((EditText) a.findViewById(R.id.cashier_idno_edit)).setText("330106199002023456");
		((EditText) a.findViewById(R.id.cashier_email_edit)).setText("zq@example.com");
		banks.setSelection(1);
		((EditText) a.findViewById(R.id.cashier_bankno_edit)).setText("6228480012345678");
		a.findViewById(R.id.cashier_getcode_button).performClick();
		// The card's code request is stored under purpose bank: plus the card number, so the wait
		// ends once the server has issued it.
		waitUntil(() -> server.state().row("smscodes", "purpose", "bank:6228480012345678") != null);
		String code = State.s(server.state().row("smscodes", "purpose", "bank:6228480012345678"), "code");
		((EditText) a.findViewById(R.id.cashier_code_edit)).setText(code);
		a.findViewById(R.id.cashier_next_button).performClick();

		OpenFengHuangBaoActivity agree = open(OpenFengHuangBaoActivity.class, shadowOf(a).getNextStartedActivity());
		CheckBox box = agree.findViewById(R.id.cb_zc);
		// The box is unticked by hand to show that btn_use refuses without it.
		box.setChecked(false);
		agree.findViewById(R.id.btn_use).performClick();
		assertEquals("请先阅读并同意凤凰宝客户服务协议", ShadowToast.getTextOfLatestToast());
		// Reading the agreement ticks the box again.
		agree.findViewById(R.id.tv_xieyi).performClick();
		// The agreement is opened for a result; its intent is kept so the result can be delivered
		// back to the agreement screen.
		Intent read = shadowOf(agree).getNextStartedActivityForResult().intent;
		OnlineProtocolActivity protocol = open(OnlineProtocolActivity.class, read);
		protocol.findViewById(R.id.bt_read).performClick();
		// Robolectric does not route results between activities by itself, so the protocol
		// screen's code and data are handed over by hand.
		shadowOf(agree).receiveResult(read, shadowOf(protocol).getResultCode(), shadowOf(protocol).getResultIntent());
		assertTrue(box.isChecked());
		// Clears the protocol intent, so the next peek sees only what btn_use starts.
		shadowOf(agree).clearNextStartedActivities();
		agree.findViewById(R.id.btn_use).performClick();
		waitUntil(() -> shadowOf(agree).peekNextStartedActivity() != null);
		assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
		// A successful submit finishes both the agreement screen and the form.
		assertTrue(agree.isFinishing() && a.isFinishing());
		JsonObject cashier = shop("203").getAsJsonObject("cashier");
		// Four stored fields are joined into one string, so a single assertion shows them all on
		// failure.
		assertEquals("12 1 2 6228480012345678", State.s(cashier, "status") + " " + State.s(cashier, "autoFinance") + " "
				+ State.s(cashier, "bankId") + " " + State.s(cashier, "bankNo"));
		CheckOnlineActivity review = open(CheckOnlineActivity.class, shadowOf(agree).getNextStartedActivity());
		// The review screen shows the submit time the server stored.
		assertEquals(State.s(cashier, "submit_time"), text(review, R.id.tv_time_1));

		// The next tap on the tile shows the application under review again.
		Intent again = tapCashier();
		// The second tap passes checkbankstate shenhezhong and the same submit time on to the
		// review screen.
		assertEquals("shenhezhong", again.getStringExtra("checkbankstate"));
		assertEquals(State.s(cashier, "submit_time"), open(CheckOnlineActivity.class, again).getIntent().getStringExtra("submit_time"));
	}

	@Test
	public void theTileRoutesByTheCashierState() {
		// 4: the cashier page of the open account.
		login("101", "201", "13800000001");
		// Shop 201 gets the cashier page, whose WebView receives HTML that names the shop and a
		// card tail.
		OnlineCashierActivity page = open(OnlineCashierActivity.class, tapCashier());
		String html = shadowOf((WebView) page.findViewById(R.id.webView_order_quarry)).getLastLoadDataWithBaseURL().data;
		// The whole HTML is the failure message, so a missing part can be seen.
		assertTrue(html, html.contains("明记茶庄") && html.contains("尾号3445"));

		// 5 to 9 ask the bank: open (res 0) loads the page as well.
		shop("202").addProperty("mycashierstatus", "7");
		login("102", "202", "13800000002");
		open(OnlineCashierActivity.class, tapCashier());

		// Refused (11): the reason, and a resubmit that reopens the form filled in.
		JsonObject cashier = shop("203").getAsJsonObject("cashier");
		cashier.addProperty("status", "11");
		cashier.addProperty("msg", "身份证照片不清晰");
		cashier.addProperty("refuse_time", "2024-05-02 10:00:00");
		login("103", "203", "13800000003");
		CheckOnlineActivity refused = open(CheckOnlineActivity.class, tapCashier());
		assertEquals("审核被拒绝", text(refused, R.id.tv_14));
		assertEquals("身份证照片不清晰", text(refused, R.id.tv_24));
		assertEquals("2024-05-02 10:00:00", text(refused, R.id.tv_time_4));
		assertEquals("重新提交", text(refused, R.id.back_button));
		// back_button, labelled for resubmitting, starts the form with gostate chongxintijiao,
		// filled from the stored application.
		refused.findViewById(R.id.back_button).performClick();
		Intent resubmit = shadowOf(refused).getNextStartedActivity();
		assertEquals("chongxintijiao", resubmit.getStringExtra("gostate"));
		OpenOnlineCashierActivity form = open(OpenOnlineCashierActivity.class, resubmit);
		assertEquals("赵强", text(form, R.id.cashier_name_edit));
		assertEquals("330106199002023456", text(form, R.id.cashier_idno_edit));
		assertEquals("zhaoqiang@example.com", text(form, R.id.cashier_email_edit));

		// No answer, for the cashier page (4) or the bank's state (7): the loading dialog goes away
		// and says why.
		for (String[] account : new String[][] {{"101", "201", "13800000001"}, {"102", "202", "13800000002"}}) {
			// Each round points BASE_URL back at the test server, because the previous round left
			// it at the unreachable address.
			HttpClientConfig.BASE_URL = server.baseUrl();
			login(account[0], account[1], account[2]);
			MainIndexActivity home = Robolectric.buildActivity(MainIndexActivity.class).setup().get();
			TextView name = home.findViewById(R.id.shopname_textView);
			waitUntil(() -> name.getText().length() > 0);
			// Nothing listens on port 1 of the loopback address, so the tile's request fails and
			// its failure path runs.
			HttpClientConfig.BASE_URL = "http://127.0.0.1:1/index.php/Home/";
			// Clears old toasts, so the assertion reads the toast from this failure.
			ShadowToast.reset();
			home.findViewById(R.id.home_item).performClick();
			// The loading dialog is showing right after the tap; the wait below needs it to close
			// once the request fails.
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals("服务器请求超时，请稍后再试", ShadowToast.getTextOfLatestToast());
		}
	}
}
