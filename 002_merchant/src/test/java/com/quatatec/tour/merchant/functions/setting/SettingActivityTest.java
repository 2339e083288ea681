/*
 * Robolectric tests for the settings screen and the screens it opens. They cover the version check
 * and APK download, feedback, calling the service number, binding a referrer's code, and logging
 * out and back in. The stub server supplies each answer, and tests change its tables or handlers
 * to force other outcomes. The open, started and text helpers are package-visible and are also
 * used by MyLevelActivityTest.
 */
package com.quatatec.tour.merchant.functions.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.functions.MainIndexActivity;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.userinfo.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubs.server.State;

public class SettingActivityTest extends ServerTestBase {

	/** Taps an item and opens the screen it starts, with the intent it was started with. */
	static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		return started(from, screen);
	}

	/** Opens the screen the activity started last, with its intent. */
	static <T extends Activity> T started(Activity from, Class<T> screen) {
		// getNextStartedActivity consumes the intent, so each started screen can be opened only
		// once; the class is checked before building it.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static SettingActivity settings() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static AlertDialog checkVersion(SettingActivity a) {
		// Clearing the last dialog lets a null result mean that only a toast came, i.e. no newer
		// version.
		ShadowAlertDialog.reset();
		a.findViewById(R.id.version_layout).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getLatestToast() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps 下载 on the update dialog; returns the progress dialog it opens. */
	private static AlertDialog download(AlertDialog offer) {
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the posted work that shows the progress dialog, so it can be
		// told apart from the offer.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(progress != offer);
		return progress;
	}

	private static File apk() {
		return new File(Environment.getExternalStorageDirectory(), "tourCustomer/tourCustomer.apk");
	}

	@Test
	public void versionCheckOffersTheNewerVersionAndDownloadsIt() throws Exception {
		login("102", "202", "13800000002");
		SettingActivity a = settings();
		// The installed version reads V1.0, and the server's first versions row is newer, so an
		// update is offered.
		assertEquals("V1.0", text(a, R.id.version_setting));

		AlertDialog offer = checkVersion(a);
		assertEquals("有最新的软件包哦，亲快下载吧~", shadowOf(offer).getMessage().toString());
		AlertDialog progress = download(offer);
		ProgressBar bar = progress.findViewById(R.id.progress);
		// The install intent signals that the download has finished; by then the progress dialog
		// is closed and the bar has moved.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertFalse(progress.isShowing());
		assertTrue(bar.getProgress() > 0);
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		String url = State.s(server.state().table("versions").get(0), "apk_file");
		// The saved APK must match the bytes the server serves at apk_file.
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk().toPath()));
		}

		// With the installed version the newest, the server's message.
		server.state().table("versions").get(0).addProperty("versioncode", "1");
		ShadowToast.reset();
		assertNull(checkVersion(a));
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedDownloadClosesItsProgressDialog() {
		login("102", "202", "13800000002");
		JsonObject version = server.state().table("versions").get(0);
		// Rewriting the path in the download URL makes the download fail, and the progress dialog
		// must still close without an install intent.
		version.addProperty("apk_file", State.s(version, "apk_file").replace("/download/", "/files/"));
		SettingActivity a = settings();
		AlertDialog progress = download(checkVersion(a));
		waitUntil(() -> !progress.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void feedbackIsStoredWithTheAppVersion() {
		login("102", "202", "13800000002");
		FeedBackActivity f = open(settings(), R.id.feed_back_linearlayout, FeedBackActivity.class);
		f.findViewById(R.id.commit_feedback_button).performClick();
		// An empty suggestion is refused before any request is sent.
		assertEquals("请留下您的宝贵意见", ShadowToast.getTextOfLatestToast());
		((EditText) f.findViewById(R.id.feed_back_eg_edit)).setText(" 希望增加导出报表 ");
		((EditText) f.findViewById(R.id.feed_back_msg_edit)).setText("wf@example.com");
		f.findViewById(R.id.commit_feedback_button).performClick();
		waitUntil(f::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JsonObject row = server.state().table("opinions").get(0);
		assertEquals("102", State.s(row, "uid"));
		// The stored content is trimmed, and from_to is built from the app version.
		assertEquals("希望增加导出报表", State.s(row, "content"));
		assertEquals("商户端Android版本V1", State.s(row, "from_to"));
		assertEquals("wf@example.com", State.s(row, "contact"));

		// An empty answer confirms nothing: the screen stays for another try.
		server.on("bususer", "addOpinion", r -> "");
		FeedBackActivity empty = open(settings(), R.id.feed_back_linearlayout, FeedBackActivity.class);
		((EditText) empty.findViewById(R.id.feed_back_eg_edit)).setText("希望增加导出报表");
		empty.findViewById(R.id.commit_feedback_button).performClick();
		waitUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(empty.isFinishing());
	}

	@Test
	public void aboutCallsTheServiceNumberOrSaysWhyNot() {
		login("102", "202", "13800000002");
		AboutUsActivity about = open(settings(), R.id.about_layout, AboutUsActivity.class);
		TelephonyManager phone = (TelephonyManager) about.getSystemService(Context.TELEPHONY_SERVICE);
		// With a ready SIM the tap starts a call to the fixed service number; with no SIM or a
		// locked SIM it shows a dialog and starts nothing.
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
		about.findViewById(R.id.tel_about_us).performClick();
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4001234567", call.getData().toString());

		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		about.findViewById(R.id.tel_about_us).performClick();
		assertEquals("请安装SIM卡", dialogText());
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
		about.findViewById(R.id.tel_about_us).performClick();
		assertEquals("SIM卡被锁定或未知状态", dialogText());
		assertNull(shadowOf(about).getNextStartedActivity());
	}

	static String dialogText() {
		// Reads the latest dialog's message view and fails if that dialog is not showing.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return ((TextView) d.findViewById(R.id.response_content)).getText().toString();
	}

	@Test
	public void recommendCodeShowsOwnCodeAndBindsTheReferrer() {
		login("102", "202", "13800000002");
		RecommanedCheckActivity r = open(settings(), R.id.recommaned_layout, RecommanedCheckActivity.class);
		waitUntil(() -> text(r, R.id.recommaned_textView).length() > 0);
		// The screen shows the merchant's own code; entering another merchant's code sets that
		// account as the referrer, e.g. LM0101 makes 101 the referrer of 102.
		assertEquals("WF0102", text(r, R.id.recommaned_textView));
		r.findViewById(R.id.recommaned_commit_button).performClick();
		assertEquals("请输入推荐码", ShadowToast.getTextOfLatestToast());
		((EditText) r.findViewById(R.id.recommaned_content)).setText("LM0101");
		r.findViewById(R.id.recommaned_commit_button).performClick();
		waitUntil(() -> "推荐码提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("101", State.s(server.state().row("accounts", "uid", "102"), "referrer"));
		r.findViewById(R.id.back).performClick();
		assertTrue(r.isFinishing());
	}

	@Test
	public void logoutReturnsToTheLoginScreenWhereANewLoginWorks() {
		// The first login goes through the real login screen and home, so logout has a running
		// home screen to close.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone_edit)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_password_edit)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		MainIndexActivity home = Robolectric.buildActivity(MainIndexActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		waitUntil(() -> text(home, R.id.shopname_textView).length() > 0);
		SettingActivity settings = open(home, R.id.home_set, SettingActivity.class);

		// Logout asks for confirmation; confirming clears the stored phone number, finishes both
		// settings and home, and opens a login screen.
		settings.findViewById(R.id.createOnlineCheckNext_button).performClick();
		assertEquals("是否退出该帐号", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_double).performClick();
		assertTrue(settings.isFinishing());
		assertEquals("", SharedPrefsUtil.getString2(settings, "phoneNum"));
		LoginActivity again = started(settings, LoginActivity.class);
		assertTrue(home.isFinishing());
		// The new login screen does not forward by itself.
		assertNull(shadowOf(again).getNextStartedActivity());

		((EditText) again.findViewById(R.id.login_phone_edit)).setText("13800000002");
		((EditText) again.findViewById(R.id.login_password_edit)).setText("123456");
		again.findViewById(R.id.login_button).performClick();
		waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(MainIndexActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		// Logging in again with another phone stores that account's shop, 202.
		assertEquals("202", SharedPrefsUtil.getString2(again, "shopid"));
	}
}
