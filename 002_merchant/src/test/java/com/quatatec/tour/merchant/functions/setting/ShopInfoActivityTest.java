/*
 * Robolectric tests that drive the shop info screen, reached through settings, against the stub
 * merchant server, then read the server's stored rows to check what was saved. shopInfo, forResult
 * and result form the usual path: shopInfo opens and loads the screen, forResult clicks a row and
 * builds the sub-screen from the recorded request, and result hands the finished sub-screen's
 * answer back. forResult only peeks at the request, so result must follow it to take that same
 * request. Each test logs in first, and every check of saved data goes through the server state's
 * shop and account rows.
 */
package com.quatatec.tour.merchant.functions.setting;

import static com.quatatec.tour.merchant.functions.setting.SettingActivityTest.dialogText;
import static com.quatatec.tour.merchant.functions.setting.SettingActivityTest.open;
import static com.quatatec.tour.merchant.functions.setting.SettingActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.functions.MainIndexActivity;
import com.quatatec.tour.merchant.userinfo.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubs.server.MerchantServer;
import stubs.server.State;

public class ShopInfoActivityTest extends ServerTestBase {

	/** The shop info screen as settings opens it, loaded; with edit = true after 修改. */
	private static ShopInfoActivity shopInfo(boolean edit) {
		// Settings is built fresh on each call, so every call gets a new shop info screen that
		// loads from the server again.
		ShopInfoActivity a = open(Robolectric.buildActivity(SettingActivity.class).setup().get(),
				R.id.shop_info_layout, ShopInfoActivity.class);
		// Loading is asynchronous. A non-empty shop name marks the end of the load, and the edit
		// button is only clicked after that.
		waitUntil(() -> text(a, R.id.shopname_shopinfo).length() > 0);
		if (edit)
			a.findViewById(R.id.modify_shopinfo).performClick();
		return a;
	}

	/** Opens a sub-screen started for a result; returns it with its request. */
	private static <T extends Activity> T forResult(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		// Peeking leaves the request queued, so result() can later take the same request with
		// getNextStartedActivityForResult and answer it.
		ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
		assertEquals(screen.getName(), next.intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next.intent).setup().get();
	}

	/** Hands the sub-screen's result back to the screen that started it. */
	private static void result(Activity from, Activity sub) {
		// The sub-screen must already have finished, so that its result code and intent are the
		// final ones.
		assertTrue(sub.isFinishing());
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		// receiveResult matches the request intent to its request code and calls the starting
		// screen's onActivityResult with the sub-screen's code and data.
		shadowOf(from).receiveResult(request.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
	}

	private JsonObject shop(String id) {
		return server.state().row("shops", "shopid", id);
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	@Test
	public void shopInfoIsShownEditedSavedAndShownAgain() {
		// The second argument is the shop whose row the test reads back later, here shop "202".
		login("102", "202", "13800000002");
		ShopInfoActivity a = shopInfo(false);
		assertEquals("芳华旅行", text(a, R.id.shopname_shopinfo));
		assertEquals("0571-81234502", text(a, R.id.tel_shopinfo));
		assertEquals("西湖游船、茶园体验与讲解服务。", text(a, R.id.introduce_shopinfo));
		assertEquals("旅游服务费", text(a, R.id.invoice_content_show));
		// Before 修改 is clicked the screen is read-only: the fields are disabled and save is
		// hidden.
		assertFalse(a.findViewById(R.id.shopname_shopinfo).isEnabled());
		assertEquals(View.GONE, a.findViewById(R.id.save_shopinfo).getVisibility());

		a.findViewById(R.id.modify_shopinfo).performClick();
		assertTrue(a.findViewById(R.id.tel_shopinfo).isEnabled());
		type(a, R.id.shopname_shopinfo, "芳华旅行社");
		type(a, R.id.tel_shopinfo, "0571-88880000");
		ShopIntrduceActivity intro = forResult(a, R.id.shop_intrduce, ShopIntrduceActivity.class);
		assertEquals("西湖游船、茶园体验与讲解服务。", text(intro, R.id.shopintrodues_content));
		// A whitespace-only introduction is refused with a toast, and the sub-screen stays open
		// for the second try.
		type(intro, R.id.shopintrodues_content, "  ");
		intro.findViewById(R.id.commit_shopintro).performClick();
		assertEquals("店铺介绍内容不能为空", ShadowToast.getTextOfLatestToast());
		type(intro, R.id.shopintrodues_content, "游船与茶园一日游。");
		intro.findViewById(R.id.commit_shopintro).performClick();
		// The accepted introduction comes back and is shown at once, before anything is saved to
		// the server.
		result(a, intro);
		assertEquals("游船与茶园一日游。", text(a, R.id.introduce_shopinfo));

		a.findViewById(R.id.save_shopinfo).performClick();
		// Saving answers asynchronously, so the test polls until the success dialog appears.
		waitUntil(() -> "保存成功".equals(dialogTextOrNull()));
		JsonObject shop = shop("202");
		assertEquals("芳华旅行社", State.s(shop, "shopname"));
		assertEquals("0571-88880000", State.s(shop, "tel"));
		assertEquals("游船与茶园一日游。", State.s(shop, "introduce"));
		// The invoice settings were not opened in this test, and the saved row holds type "1,2".
		assertEquals("1,2", State.s(shop, "invoice_type"));

		// Opening again through settings reloads from the server, so the values shown are the
		// saved ones and not leftovers on the screen.
		ShopInfoActivity again = shopInfo(false);
		assertEquals("芳华旅行社", text(again, R.id.shopname_shopinfo));
		assertEquals("0571-88880000", text(again, R.id.tel_shopinfo));
		assertEquals("游船与茶园一日游。", text(again, R.id.introduce_shopinfo));
	}

	private static String dialogTextOrNull() {
		// getLatestDialog is null until some dialog has been shown. This lets the poll run safely
		// before the save has answered.
		return ShadowDialog.getLatestDialog() == null ? null : dialogText();
	}

	@Test
	public void invoiceSettingsComeBackToShopInfoAndAreSaved() {
		login("101", "201", "13800000001");
		// Shop 201 starts with invoicing off, so the content layout stays invisible until "yes"
		// (right_seclect) is clicked.
		ShopInfoActivity a = shopInfo(true);
		InvoiceAdminActivity invoice = forResult(a, R.id.invoice_admin, InvoiceAdminActivity.class);
		assertEquals(View.INVISIBLE, invoice.findViewById(R.id.invoice_layout).getVisibility());
		invoice.findViewById(R.id.right_seclect).performClick();
		assertEquals(View.VISIBLE, invoice.findViewById(R.id.invoice_layout).getVisibility());
		// The content is typed with a full-width comma and comes back with an ASCII comma, both on
		// screen and in the stored row.
		type(invoice, R.id.invoice_content, "住宿费，餐饮费");
		// One click on this type row leaves type "2" alone to be saved, as asserted below.
		invoice.findViewById(R.id.lytInvoiceBin).performClick();
		invoice.findViewById(R.id.save_invoice).performClick();
		result(a, invoice);
		assertEquals("住宿费,餐饮费", text(a, R.id.invoice_content_show));

		a.findViewById(R.id.save_shopinfo).performClick();
		waitUntil(() -> "保存成功".equals(dialogTextOrNull()));
		JsonObject shop = shop("201");
		assertEquals("1", State.s(shop, "is_invoice"));
		assertEquals("2", State.s(shop, "invoice_type"));
		assertEquals("住宿费,餐饮费", State.s(shop, "invoice_content"));

		// Opened again, it starts switched on with the saved content and type; "no" clears it.
		ShopInfoActivity again = shopInfo(true);
		InvoiceAdminActivity off = forResult(again, R.id.invoice_admin, InvoiceAdminActivity.class);
		assertEquals("住宿费,餐饮费", text(off, R.id.invoice_content));
		// Choosing "no" switches invoicing off. Saving then stores is_invoice "2" with empty
		// content.
		off.findViewById(R.id.no_seclect).performClick();
		off.findViewById(R.id.save_invoice).performClick();
		result(again, off);
		assertEquals("否", text(again, R.id.invoice_content_show));
		again.findViewById(R.id.save_shopinfo).performClick();
		// The success dialog from the first save is still the latest dialog, so waiting on it
		// would pass at once. The poll watches the server row instead.
		waitUntil(() -> "2".equals(State.s(shop("201"), "is_invoice")));
		assertEquals("", State.s(shop("201"), "invoice_content"));
	}

	@Test
	public void invoiceContentRules() {
		login("102", "202", "13800000002");
		InvoiceAdminActivity invoice = forResult(shopInfo(true), R.id.invoice_admin, InvoiceAdminActivity.class);
		// Each row holds the typed content and the toast expected for it: empty, a special
		// character, and a nine-character option where the limit is eight. The last message keeps
		// the leading space the toast has.
		String[][] refused = {
				{"", "发票类型不能为空"},
				{"门票,餐饮#", "发票类型不应包含特殊字符"},
				{"门票,一二三四五六七八九", " 发票内容输入，每个逗号代表1个选项，每个选项不超过8个字。"}};
		for (String[] r : refused) {
			type(invoice, R.id.invoice_content, r[0]);
			invoice.findViewById(R.id.save_invoice).performClick();
			// The typed content is the assertion message, so a failure shows which input slipped
			// through.
			assertEquals(r[0], r[1], ShadowToast.getTextOfLatestToast());
		}
		// Both types ticked at start; with none ticked the content alone is not enough.
		invoice.findViewById(R.id.lytInvoicePer).performClick();
		invoice.findViewById(R.id.lytInvoiceBin).performClick();
		// Exactly eight characters is at the limit. The content passes, so the missing type is
		// what gets refused.
		type(invoice, R.id.invoice_content, "一二三四五六七八");
		invoice.findViewById(R.id.save_invoice).performClick();
		assertEquals("请选择至少一种发票类型", ShadowToast.getTextOfLatestToast());
		assertFalse(invoice.isFinishing());
		invoice.findViewById(R.id.lytInvoicePer).performClick();
		invoice.findViewById(R.id.save_invoice).performClick();
		assertTrue(invoice.isFinishing());
		Intent data = shadowOf(invoice).getResultIntent();
		assertEquals("一二三四五六七八", data.getStringExtra("invoiceContent"));
		assertTrue(data.getBooleanExtra("isInvoicePer", false));
		// The default is true, so a false here proves the extra was sent as false and not simply
		// left out.
		assertFalse(data.getBooleanExtra("isInvoiceBin", true));
	}

	private static PasswordResetActivity passwordScreen() {
		ShopInfoActivity a = shopInfo(true);
		return open(a, R.id.password_modify_layout, PasswordResetActivity.class);
	}

	private static void changePassword(PasswordResetActivity p, String old, String now) {
		type(p, R.id.userPassword_old_edit, old);
		type(p, R.id.userPassword_new_edit, now);
		p.findViewById(R.id.save_password_button).performClick();
	}

	@Test
	public void passwordChangeNeedsTheOldOneAndTheNewOneLogsIn() {
		login("101", "201", "13800000001");
		PasswordResetActivity p = passwordScreen();
		// The reset makes the wait below catch the server's answer and not an earlier toast.
		ShadowToast.reset();
		changePassword(p, "654321", "abc12345");
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(p.isFinishing());
		// The stored password is "123456" (the password rules test asserts it unchanged), so this
		// attempt passes the old-password check.
		changePassword(p, "123456", "abc12345");
		waitUntil(p::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The stub account row now holds the new password.
		assertEquals("abc12345", State.s(server.state().row("accounts", "uid", "101"), "password"));

		// A fresh login with the new password counts as a success once the main index screen is
		// started.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_phone_edit, "13800000001");
		type(login, R.id.login_password_edit, "abc12345");
		login.findViewById(R.id.login_button).performClick();
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainIndexActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void passwordRules() {
		login("101", "201", "13800000001");
		PasswordResetActivity p = passwordScreen();
		// Each row holds an old password, a new password and the expected toast. Lengths 5 and 17
		// fall outside 6–16; digits only and letters only are each refused; an identical new
		// password is refused last.
		String[][] refused = {
				{"", "abc12345", "内容不能为空"},
				{"123456", "ab123", "密码长度为6-16位"},
				{"12345", "abc12345", "密码长度为6-16位"},
				{"123456", "abcdefgh12345678x", "密码长度为6-16位"},
				{"123456", "12345678", "密码（必须由6-16位数字和字母组成）"},
				{"123456", "abcdefgh", "密码（必须由6-16位数字和字母组成）"},
				{"abc12345", "abc12345", "新密码不能与旧密码一致"}};
		for (String[] r : refused) {
			changePassword(p, r[0], r[1]);
			// No wait is needed: every refusal's toast is already there when the click returns.
			assertEquals(r[1], r[2], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(p.isFinishing());
		// The stored password is unchanged, so no refused attempt reached the server.
		assertEquals("123456", State.s(server.state().row("accounts", "uid", "101"), "password"));
	}

	/** A picture to pick: the server's logo. */
	static byte[] logo(MerchantServer server) throws Exception {
		// The logo bytes are fetched from the stub server's static files. They serve both as the
		// picked picture and as the expected upload.
		try (InputStream in = new URL("http://" + server.host() + "/files/logo.png").openStream()) {
			return in.readAllBytes();
		}
	}

	/** The gallery's answer to a pick: a new picture in the device's media store. */
	static Intent picked(MerchantServer server, String name) throws Exception {
		// Inserts a row in the media store, asks it for the file path of that row, and writes the
		// logo bytes to that path. This way the app can read the picture through the returned uri.
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		String path;
		try (Cursor c = resolver.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
			c.moveToFirst();
			path = c.getString(0);
		}
		// The path's directory need not exist in the test file system, so it is created before
		// writing.
		new File(path).getParentFile().mkdirs();
		Files.write(new File(path).toPath(), logo(server));
		return new Intent().setData(uri);
	}

	@Test
	public void theShopsFourPhotosAreShownReplacedAndStored() throws Exception {
		login("102", "202", "13800000002");
		PhotoManagerActivity photos = open(shopInfo(true), R.id.photo_modify_layout, PhotoManagerActivity.class);
		int[] ids = {R.id.photo_img_a, R.id.photo_img_b, R.id.photo_img_c, R.id.photo_img_d};
		// Waits until all four slots have a drawable, meaning every stored photo has loaded.
		waitUntil(() -> {
			for (int id : ids)
				if (((ImageView) photos.findViewById(id)).getDrawable() == null)
					return false;
			return true;
		});

		photos.findViewById(R.id.photo_img_c).performClick();
		// Taking the request, rather than peeking, consumes it, so the receiveResult below answers
		// this exact pick.
		ShadowActivity.IntentForResult pick = shadowOf(photos).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Intent chosen = picked(server, "new-c.png");
		shadowOf(photos).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
		photos.findViewById(R.id.photo_save_button).performClick();
		waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

		JsonObject shop = shop("202");
		// Only slot c is replaced: it now holds an upload URL, while slot a keeps the shop's
		// default file.
		assertTrue(State.s(shop, "imgc").contains("/uploads/"));
		assertTrue(State.s(shop, "imga").endsWith("/files/shop.png"));
		try (InputStream in = new URL("http://" + State.s(shop, "imgc")).openStream()) {
			assertArrayEquals(logo(server), in.readAllBytes());
		}
	}
}
