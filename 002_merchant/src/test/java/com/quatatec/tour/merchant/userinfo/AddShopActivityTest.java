/*
 * Tests the open-shop form, both as reached from registration and as built directly: filling it,
 * the region and photo pop-ups, its refusals, and the server rows a successful submit creates. The
 * helpers find the latest popup, step the region wheels with taps, and fake the camera by writing
 * the file it was asked for. The first test follows the whole path through to logging in to the
 * new shop; the second checks the refusals and the two-category limit, ending with no shop
 * created.
 */
package com.quatatec.tour.merchant.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.functions.MainIndexActivity;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import stubs.server.State;

public class AddShopActivityTest extends ServerTestBase {

	private static View popup() {
		// This is the latest popup the app opened, and it must still be showing.
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(w.isShowing());
		return w.getContentView();
	}

	/** Taps below the middle of a wheel n times: each tap steps to the next item. */
	private static void step(View wheel, int n) {
		for (int i = 0; i < n; i++) {
			long t = SystemClock.uptimeMillis();
			// y = 5000 lies far below the middle of any wheel, so each tap counts as a tap on the
			// lower half and moves one item on.
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5000, 0));
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 5000, 0));
		}
	}

	/** Opens the region picker, steps province, city and district, and confirms. */
	private static String pickRegion(AddShopActivity a, int... steps) {
		a.findViewById(R.id.rl_address).performClick();
		View p = popup();
		int[] wheels = {R.id.id_province, R.id.id_city, R.id.id_district};
		// The steps come in pairs of wheel index (0 province, 1 city, 2 district) and tap count.
		// With no steps, the picker confirms whatever it shows.
		for (int i = 0; i < steps.length; i += 2)
			step(p.findViewById(wheels[steps[i]]), steps[i + 1]);
		p.findViewById(R.id.addre_ok).performClick();
		return ((TextView) a.findViewById(R.id.add_address)).getText().toString();
	}

	/** Takes a photo for an image slot: the camera writes the file it was asked for and answers OK. */
	private static void photo(AddShopActivity a, int slot) throws Exception {
		a.findViewById(slot).performClick();
		popup().findViewById(R.id.shot).performClick();
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// An 8×8 JPEG goes to the output path the app asked for. The answer then carries an empty
		// intent, because the picture travels through the file.
		try (FileOutputStream f = new FileOutputStream(out.getPath())) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}

	private static void text(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static AddShopActivity openForm(Intent intent) {
		AddShopActivity a = Robolectric.buildActivity(AddShopActivity.class, intent).setup().get();
		TextView last = a.findViewById(R.id.tv_class_9);
		// The form is loaded once the last category label, tv_class_9, has text.
		waitUntil(() -> last.getText().length() > 0);
		return a;
	}

	@Test
	public void registerOpenAShopThenLogIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.register_text).performClick();
		text(login, R.id.register_phone_edit, "13700000009");
		text(login, R.id.register_password_edit, "abc123");
		text(login, R.id.register_name_edit, "孙丽");
		login.findViewById(R.id.register_vocation_2).performClick();
		login.findViewById(R.id.register_button).performClick();
		// Registering starts the shop form; its intent is passed on so that the form gets the
		// registration data.
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		AddShopActivity a = openForm(shadowOf(login).getNextStartedActivity());
		assertEquals("其他", ((TextView) a.findViewById(R.id.tv_class_9)).getText().toString());

		text(a, R.id.shopname_input, "丽姐民宿");
		text(a, R.id.intrduce_input, "千岛湖边的家庭民宿。");
		a.findViewById(R.id.tv_class_1).performClick();
		a.findViewById(R.id.tv_class_2).performClick();
		// A new province shows its first city's first district, not the one chosen before.
		assertEquals("浙江省\t杭州市\t上城区330102", pickRegion(a, 2, 2, 0, 1));
		assertEquals("浙江省\t杭州市\t西湖区330106", pickRegion(a, 0, 1, 2, 2));
		text(a, R.id.et_address, "梅家坞9号");
		// a gallery picture the media store gives no path for leaves the slot empty
		a.findViewById(R.id.id_front).performClick();
		popup().findViewById(R.id.select_photo).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)));
		assertNull(a.Idfront);
		// refused without photos: the form stays with what was typed
		a.findViewById(R.id.next_openshop_button).performClick();
		waitUntil(() -> "请上传营业执照、门店照片及身份证正反面".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		for (int slot : new int[] {R.id.lesson_upload, R.id.id_front, R.id.id_back, R.id.lesson_upload_back})
			photo(a, slot);
		// The camera requests also sit in the started queue. Clearing it lets the peek below see
		// only the screen opened after a successful submit.
		shadowOf(a).clearNextStartedActivities();
		a.findViewById(R.id.next_openshop_button).performClick();
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent done = shadowOf(a).getNextStartedActivity();
		assertEquals(CommitShopHttpActivity.class.getName(), done.getComponent().getClassName());

		JsonObject account = server.state().row("accounts", "tel", "13700000009");
		JsonObject shop = server.state().row("shops", "shopid", State.s(account, "shopid"));
		assertEquals("丽姐民宿", State.s(shop, "shopname"));
		assertEquals("千岛湖边的家庭民宿。", State.s(shop, "introduce"));
		// The two ticked labels are stored joined by an ASCII comma.
		assertEquals("酒店住宿,餐饮美食", State.s(shop, "classname"));
		// Province and city are stored as region codes; the district code 330106 is the number
		// shown after 西湖区.
		assertEquals("330000 330100 330106 梅家坞9号", State.s(shop, "province") + " " + State.s(shop, "city") + " "
				+ State.s(shop, "district") + " " + State.s(shop, "address"));
		for (String photo : new String[] {"licensepos", "licensesop", "idpos", "idsop"})
			assertTrue(State.s(shop, photo).contains("/uploads/"));

		CommitShopHttpActivity commit = Robolectric.buildActivity(CommitShopHttpActivity.class, done).setup().get();
		commit.findViewById(R.id.commit_shop_done_button).performClick();
		Intent back = shadowOf(commit).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

		// The new account logs in to its shop.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
		text(again, R.id.login_phone_edit, "13700000009");
		text(again, R.id.login_password_edit, "abc123");
		// The queue is cleared so that the peek sees only the start caused by this login.
		shadowOf(again).clearNextStartedActivities();
		again.findViewById(R.id.login_button).performClick();
		waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		// The login stores the new account's shop id in preferences.
		assertEquals(State.s(shop, "shopid"), SharedPrefsUtil.getString2(RuntimeEnvironment.getApplication(), "shopid"));
		MainIndexActivity home = Robolectric.buildActivity(MainIndexActivity.class,
				shadowOf(again).getNextStartedActivity()).setup().get();
		TextView name = home.findViewById(R.id.shopname_textView);
		waitUntil(() -> name.getText().length() > 0);
		assertEquals("丽姐民宿", name.getText().toString());
	}

	@Test
	public void formChecksTheTwoCategoryLimitAndBack() {
		// The form is built directly with the same "data" bundle that registration passes.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShopActivity.class);
		Bundle data = new Bundle();
		data.putInt("Vocation", 1);
		data.putString("Name", "赵强");
		data.putString("phonenum", "13800000003");
		intent.putExtra("data", data);
		AddShopActivity a = openForm(intent);
		View submit = a.findViewById(R.id.next_openshop_button);
		// Required fields are refused one at a time in order: name, then introduction, then the
		// address.
		submit.performClick();
		assertEquals("请输入店铺名", ShadowToast.getTextOfLatestToast());
		text(a, R.id.shopname_input, "新店");
		submit.performClick();
		assertEquals("请输入店铺简介", ShadowToast.getTextOfLatestToast());
		text(a, R.id.intrduce_input, "简介");

		TextView third = a.findViewById(R.id.tv_class_3);
		a.findViewById(R.id.tv_class_1).performClick();
		a.findViewById(R.id.tv_class_5).performClick();
		ShadowToast.reset();
		// With two labels taken, a third is refused and keeps the add_label3 colour, which means
		// it stays unselected.
		third.performClick();
		assertEquals("最多选择两项分类", ShadowToast.getTextOfLatestToast());
		assertEquals(a.getResources().getColor(R.color.add_label3), third.getCurrentTextColor());
		// Another label is free again once one is taken off.
		a.findViewById(R.id.tv_class_5).performClick();
		ShadowToast.reset();
		third.performClick();
		assertEquals(null, ShadowToast.getLatestToast());
		// White text marks the label as selected.
		assertEquals(a.getResources().getColor(R.color.white), third.getCurrentTextColor());

		submit.performClick();
		assertEquals("请输入具体地址", ShadowToast.getTextOfLatestToast());
		// With no steps the default region is confirmed, and it is not empty.
		assertFalse(pickRegion(a).isEmpty());
		ShadowToast.reset();
		submit.performClick();
		// A region alone is not enough; the street field is still empty.
		assertEquals("请输入具体地址", ShadowToast.getTextOfLatestToast());
		assertNotNull(a.findViewById(R.id.et_address));
		// The shops table still has three rows, so no refused submit created a shop.
		assertEquals(3, server.state().table("shops").size());

		// The back button finishes the form.
		a.findViewById(R.id.back_recommendcode).performClick();
		waitUntil(a::isFinishing);
	}
}
