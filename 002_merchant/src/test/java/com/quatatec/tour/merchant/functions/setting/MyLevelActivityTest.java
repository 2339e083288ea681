/*
 * Robolectric tests for the merchant-level screen, reached through settings just as in the app. It
 * uses the open, started and text helpers from SettingActivityTest. The upgrade button's text and
 * target depend on the account's level and on its upstatus, which the tests change by editing the
 * stub server's account rows and then pausing and resuming the screen. One test follows an
 * application from upload and submission through review to refusal and resubmission.
 */
package com.quatatec.tour.merchant.functions.setting;

import static com.quatatec.tour.merchant.functions.setting.SettingActivityTest.open;
import static com.quatatec.tour.merchant.functions.setting.SettingActivityTest.started;
import static com.quatatec.tour.merchant.functions.setting.SettingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.State;

public class MyLevelActivityTest extends ServerTestBase {

	/** My level as settings opens it, loaded. */
	private static ActivityController<MyLevelActivity> myLevel() {
		// Starting from settings means the level screen gets the same intent as in the app; the
		// controller is returned so reload can pause and resume it.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.my_level).performClick();
		ActivityController<MyLevelActivity> c = Robolectric.buildActivity(MyLevelActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup();
		waitUntil(() -> text(c.get(), R.id.tv_mylevel).length() > 0);
		return c;
	}

	/** Back on my level: it asks the server again. */
	private static void reload(ActivityController<MyLevelActivity> c, String upstatus) {
		// Resuming makes the screen ask the server again; the wait reads its loaded data, because
		// the visible text may not change.
		c.pause().resume();
		waitUntil(() -> upstatus.equals(c.get().mylvdata.getUpstatus()));
	}

	@Test
	public void levelOneAppliesForTheUpgradeAndSeesItsReview() throws Exception {
		login("101", "201", "13800000001");
		ActivityController<MyLevelActivity> c = myLevel();
		MyLevelActivity a = c.get();
		assertEquals("1", text(a, R.id.tv_mylevel));
		assertEquals("明记茶庄", text(a, R.id.tv_shopname));
		assertEquals("我要升级(推荐)", text(a, R.id.bt_updata));

		UpdataSubmitActivity submit = open(a, R.id.bt_updata, UpdataSubmitActivity.class);
		submit.findViewById(R.id.updata_img_a).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(submit).getNextStartedActivityForResult();
		// picked stores a file through the server and builds the picker's result, and
		// receiveResult hands it back as an OK answer to the pending pick.
		shadowOf(submit).receiveResult(pick.intent, Activity.RESULT_OK, ShopInfoActivityTest.picked(server, "license.png"));
		((EditText) submit.findViewById(R.id.updata_information_edit)).setText("已开通在线收银台，月销售额过万。");
		submit.findViewById(R.id.updata_submit_button).performClick();
		waitUntil(submit::isFinishing);
		assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
		UpdataLevelCheckActivity review = started(submit, UpdataLevelCheckActivity.class);
		assertEquals("审核中", text(review, R.id.tv_14));
		// The submission is stored as a levelapplications row keyed by bususerid, with the image
		// saved under an uploads path.
		JsonObject application = server.state().row("levelapplications", "bususerid", "101");
		assertEquals("已开通在线收银台，月销售额过万。", State.s(application, "information"));
		assertTrue(State.s(application, "imga").contains("/uploads/"));

		// Back on my level the button opens the review state.
		reload(c, "2");
		// upstatus 2 sends the button to the review screen, which still says it is under review.
		review = open(a, R.id.bt_updata, UpdataLevelCheckActivity.class);
		assertEquals("审核中", text(review, R.id.tv_14));

		// Refused with a reason; the button there submits again.
		JsonObject account = server.state().row("accounts", "uid", "101");
		// Setting upstatus 4 and a reason on the account row stands in for the refusal, before the
		// screen reloads.
		account.addProperty("upstatus", "4");
		account.addProperty("refuseeason", "营业执照照片不清晰");
		reload(c, "4");
		UpdataLevelCheckActivity refused = open(a, R.id.bt_updata, UpdataLevelCheckActivity.class);
		assertEquals("审核被拒绝", text(refused, R.id.tv_14));
		assertEquals("营业执照照片不清晰", text(refused, R.id.tv_24));
		assertEquals("重新提交", text(refused, R.id.back_button));
		// Resubmitting opens the submit screen and finishes the refusal screen.
		open(refused, R.id.back_button, UpdataSubmitActivity.class);
		assertTrue(refused.isFinishing());
	}

	@Test
	public void theUpgradeButtonFollowsLevelAndReview() {
		login("103", "203", "13800000003");
		MyLevelActivity level0 = myLevel().get();
		assertEquals("0", text(level0, R.id.tv_mylevel));
		// At level 0 the button explains what is needed first, and tapping it starts nothing.
		assertEquals("请先开通在线收银台后再升级", text(level0, R.id.bt_updata));
		level0.findViewById(R.id.bt_updata).performClick();
		assertNull(shadowOf(level0).getNextStartedActivity());

		login("102", "202", "13800000002");
		MyLevelActivity level2 = myLevel().get();
		assertEquals("2", text(level2, R.id.tv_mylevel));
		// Level 2 has no upgrade, so the button is invisible.
		assertEquals(View.INVISIBLE, level2.findViewById(R.id.bt_updata).getVisibility());

		// Level 1 whose upgrade passed (upstatus 3): nothing to open.
		server.state().row("accounts", "uid", "101").addProperty("upstatus", "3");
		login("101", "201", "13800000001");
		MyLevelActivity passed = myLevel().get();
		passed.findViewById(R.id.bt_updata).performClick();
		assertNull(shadowOf(passed).getNextStartedActivity());

		// An unknown account gets the server's message.
		login("999", "201", "13800000001");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The reset makes sure the wait ends on the toast caused by this screen and not an earlier
		// one.
		ShadowToast.reset();
		open(settings, R.id.my_level, MyLevelActivity.class);
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
	}
}
