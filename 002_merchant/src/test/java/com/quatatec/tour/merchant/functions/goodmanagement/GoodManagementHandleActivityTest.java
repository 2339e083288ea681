/*
 * Drives the goods detail screen and the style and text screens it opens through Robolectric,
 * against a stub server whose stored rows the tests seed, alter and read back. The helpers build
 * the detail screen from a stored row, wait for its first load, and stand in for pickers, popups,
 * the camera and the gallery by answering the activity results the screen asks for. Taps go
 * through the list test's tap, so the shared double-click guard is reset before each one. A save
 * is checked twice: by the toast the screen shows and by the fields that reach the stored row.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import static com.quatatec.tour.merchant.functions.goodmanagement.GoodManagementActivityTest.longPress;
import static com.quatatec.tour.merchant.functions.goodmanagement.GoodManagementActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.maplocation.MapLocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubs.server.State;

public class GoodManagementHandleActivityTest extends ServerTestBase {

	/**
	 * Runs before each test: logs in as the merchant of shop 202 and reports external storage as
	 * mounted to the screens under test.
	 */
	@Before
	public void device() {
		login("102", "202", "13800000002");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Tests change this row in place before opening a screen (513-516), and read save results from
	 * a row fetched before the save (530, 560), so they rely on it being the stored row itself.
	 */
	JsonObject good(String id) {
		return server.state().row("goods", "id", id);
	}

	/** The detail screen as a list row opens it, with that good's extras. */
	GoodManagementHandleActivity open(String id) {
		// The sale, status and audit extras are copied from the stored row as strings, as the list
		// test shows a row tap passing them.
		JsonObject g = good(id);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodManagementHandleActivity.class)
				.putExtra("goodid", id).putExtra("issale", State.s(g, "issale"))
				.putExtra("status", State.s(g, "status")).putExtra("audits", State.s(g, "audits"));
		return show(i);
	}

	/**
	 * setup() takes the screen through create, start and resume; the wait ends once the detail
	 * answer has filled the name, so callers can read any field straight after.
	 */
	static GoodManagementHandleActivity show(Intent i) {
		GoodManagementHandleActivity a = Robolectric.buildActivity(GoodManagementHandleActivity.class, i).setup().get();
		waitUntil(() -> !text(a, R.id.gd_name).isEmpty());
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text directly, with no focus change or key events.
	 */
	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Taps save and returns the toast it shows at once. */
	static String save(Activity a, int id) {
		// The reset keeps an older toast from passing as this save's answer; only a toast shown
		// during the tap and the idle after it is returned, so the validation messages are caught
		// here while the server's reply needs waitToast.
		ShadowToast.reset();
		tap(a.findViewById(id));
		return ShadowToast.getTextOfLatestToast();
	}

	static void waitToast(String text) {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The picker the row opened: its screen and request code; then answers for it. */
	static void pick(Activity a, int row, Class<?> screen, int request, int result, Intent data) {
		tap(a.findViewById(row));
		IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		assertEquals(request, started.requestCode);
		// The idle runs whatever the result handler posted to the main looper before the test
		// reads the screen.
		shadowOf(a).receiveResult(started.intent, result, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds a picker answer of two one-element string lists, a name under key and its id under
	 * idKey, the shape the type and theme pickers answer in.
	 */
	static Intent list(String key, String value, String idKey, String id) {
		return new Intent().putStringArrayListExtra(key, new ArrayList<>(List.of(value)))
				.putStringArrayListExtra(idKey, new ArrayList<>(List.of(id)));
	}

	/**
	 * The popup must be showing after the row tap; a row that opens none fails the assertion
	 * instead of tapping a stale window.
	 */
	static void popup(GoodManagementHandleActivity a, int row, int button) {
		tap(a.findViewById(row));
		assertTrue(a.pWindow.isShowing());
		tap(a.pWindow.getContentView().findViewById(button));
	}

	/** Takes a picture for the add button or a tapped picture, as the camera answers without an output uri. */
	static void camera(GoodManagementHandleActivity a, View target) {
		// Both the add button and an existing picture open the same popup; the shot button starts
		// the capture with request code 1, and the answer carries a 16 by 12 bitmap in the "data"
		// extra and no data uri.
		tap(target);
		tap(a.pWindow.getContentView().findViewById(R.id.shot));
		IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		assertEquals(1, shot.requestCode);
		Bitmap photo = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
		shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
	}

	/** Picks a picture in the gallery whose address, as a document provider's, has no file path column. */
	static void gallery(GoodManagementHandleActivity a, View target) {
		// The cursor answers -1 for any column, so no file path column is found, and the
		// registered stream gives three bytes that the screen can only reach by reading the uri's
		// content.
		Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
		shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
			@Override public int getColumnIndex(String column) { return -1; }
			@Override public boolean moveToFirst() { return true; }
			@Override public void close() {}
		});
		shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
		tap(target);
		tap(a.pWindow.getContentView().findViewById(R.id.select_photo));
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		// The gallery pick goes out with request code 2, against 1 for the camera.
		assertEquals(2, pick.requestCode);
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/**
	 * Returns the stored image ids in array order; the tests use this to check uploads and
	 * deletions on the server side.
	 */
	static List<String> images(JsonObject g) {
		List<String> ids = new ArrayList<>();
		for (JsonElement e : g.getAsJsonArray("images"))
			ids.add(State.s(e.getAsJsonObject(), "img_id"));
		return ids;
	}

	/**
	 * Returns null when no image has that id.
	 */
	static String url(JsonObject g, String imgId) {
		for (JsonElement e : g.getAsJsonArray("images"))
			if (State.s(e.getAsJsonObject(), "img_id").equals(imgId))
				return State.s(e.getAsJsonObject(), "url");
		return null;
	}

	@Test
	public void showsEveryFieldAndThePicturesOfAGood() {
		// Seeded good 402 is on sale with one picture, 503.
		GoodManagementHandleActivity a = open("402");
		assertEquals("西湖游船双人票", text(a, R.id.gd_name));
		assertEquals("100.00", text(a, R.id.or_name));
		assertEquals("80.00", text(a, R.id.last_name));
		assertEquals("张", text(a, R.id.per_name));
		assertEquals("200", text(a, R.id.inven_name));
		assertEquals("1-10", text(a, R.id.you_goodnum));
		assertEquals("杭州市西湖区湖滨码头", text(a, R.id.add_name));
		assertEquals("13800000002", text(a, R.id.tel_name));
		assertEquals("游船,西湖", text(a, R.id.key_name));
		assertEquals("游船", text(a, R.id.good_type_content_goodadmin));
		assertEquals("春游, 亲子", text(a, R.id.theme_content_goodadmin));
		assertEquals("消费码", text(a, R.id.send_type_content_goodadmin));
		assertEquals("过期自动退", text(a, R.id.refund_tv));
		// The validity is shown with two leading spaces and the two dates joined by "-"; the seed
		// runs from ten days ago to sixty days ahead.
		assertEquals("  " + LocalDate.now().minusDays(10) + "-" + LocalDate.now().plusDays(60),
				text(a, R.id.support_cost_resevered_content_goodadmin));
		assertEquals("上架", text(a, R.id.shelf_state_goodadmin));
		assertEquals(1, a.pictureLayout.getChildCount());
		// Each picture view takes its image id as its view id; the deletion tests find pictures
		// that way.
		assertEquals(503, a.pictureLayout.getChildAt(0).getId());
		// an answer before the first layout sizes them as the add button too
		GoodManagementHandleActivity early = Robolectric.buildActivity(GoodManagementHandleActivity.class, a.getIntent()).create().get();
		waitUntil(() -> early.pictureLayout.getChildCount() == 1);
		assertEquals(60, early.pictureLayout.getChildAt(0).getLayoutParams().width);
		assertEquals(60, early.pictureLayout.getChildAt(0).getLayoutParams().height);
		// Outside edit mode the save button and the editable name field are hidden.
		assertEquals(View.GONE, a.save.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.good_name_content_goodadmin).getVisibility());
		// With at least one picture, back finishes the screen; compare good 404 at 635.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void shelfLabelFollowsAuditStatusAndSale() {
		// Columns are audits, status, issale and the expected label; in these cases audits 2 with
		// status 2 shows disabled whatever the sale flag, audits 2 with status 1 follows issale,
		// and audits 1 and 3 give pending and refused.
		String[][] cases = {{"2", "2", "1", "禁用"}, {"2", "1", "1", "上架"}, {"2", "1", "0", "下架"},
				{"1", "1", "0", "待审核"}, {"3", "1", "0", "审核拒绝"}};
		for (String[] c : cases) {
			Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodManagementHandleActivity.class)
					.putExtra("goodid", "401").putExtra("audits", c[0]).putExtra("status", c[1]).putExtra("issale", c[2]);
			assertEquals(c[3], text(show(i), R.id.shelf_state_goodadmin));
		}
	}

	@Test
	public void editsAGoodWithItsPickersAndSavesIt() {
		GoodManagementHandleActivity a = open("401");
		// pickers do nothing until modify
		tap(a.findViewById(R.id.theme_relate));
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		assertTrue(a.modify.isEnabled());
		tap(a.modify);
		assertEquals("编辑商品", text(a, R.id.title_text));
		assertEquals(View.VISIBLE, a.save.getVisibility());
		assertEquals("龙井新茶礼盒", text(a, R.id.good_name_content_goodadmin));
		assertTrue(a.findViewById(R.id.good_name_content_goodadmin).isEnabled());

		type(a, R.id.good_name_content_goodadmin, "龙井礼盒");
		type(a, R.id.last_price_content_goodadmin, "158");
		// Keywords typed with full-width commas are stored with ASCII commas, as the stored
		// keyword field checked further down shows.
		type(a, R.id.key_word_content_goodadmin, "龙井，新茶，礼盒");
		popup(a, R.id.sent_type_relate, R.id.btn_xfm);
		assertEquals("消费码", text(a, R.id.send_type_content_goodadmin));
		popup(a, R.id.refund_ll, R.id.btn_sw);
		assertEquals("过期自动退", text(a, R.id.refund_tv));
		String from = LocalDate.now().plusDays(1).toString(), to = LocalDate.now().plusDays(30).toString();
		pick(a, R.id.support_layout, ConsumerCodeActivity.class, 8, Activity.RESULT_OK,
				new Intent().putExtra("date", from + " - " + to).putExtra("date_start", from).putExtra("date_end", to));
		pick(a, R.id.good_type_relate, GoodTypeActivity.class, 4, Activity.RESULT_OK, list("seclectType", "丝绸", "seclectTypeId", "22"));
		pick(a, R.id.theme_relate, GoodThemeActivity.class, 10, Activity.RESULT_OK, list("themelist", "亲子", "themelistid", "32"));
		pick(a, R.id.address_location, MapLocationActivity.class, 6, Activity.RESULT_OK, new Intent()
				.putExtra("locationPath", "杭州市西湖区梅家坞").putExtra("longitude", 120.1).putExtra("latitude", 30.2));
		// The buy-range screen gets the edit type, the current range "1-5" and the stock "50", and
		// its answer comes back with result code 20, not RESULT_OK.
		tap(a.findViewById(R.id.good_num_ll));
		IntentForResult buy = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(AddGoodBuyNumActivity.class.getName(), buy.intent.getComponent().getClassName());
		assertEquals("edit", buy.intent.getStringExtra("type"));
		assertEquals("1-5", buy.intent.getStringExtra("ed_edit"));
		assertEquals("50", buy.intent.getStringExtra("kucun"));
		shadowOf(a).receiveResult(buy.intent, 20, new Intent().putExtra("min", "2").putExtra("max", "8"));

		// The toast returned right away is ignored; the success toast comes with the server's
		// reply.
		save(a, R.id.save_goodadmin);
		waitToast("保存成功");
		assertEquals("商品详情", text(a, R.id.title_text));
		assertEquals(View.VISIBLE, a.modify.getVisibility());
		assertEquals(View.GONE, a.save.getVisibility());
		assertEquals("龙井礼盒", text(a, R.id.gd_name));
		assertEquals("2-8", text(a, R.id.you_goodnum));
		JsonObject g = good("401");
		// The stored fields are joined in a fixed order so one assertion covers every value the
		// save sent, including the range 2-8 from the buy-range answer.
		assertEquals("龙井礼盒|158|龙井,新茶,礼盒|2|1|1|" + from + "|" + to + "|22|32|杭州市西湖区梅家坞|120.1|30.2|2|8|1",
				String.join("|", State.s(g, "goodsname"), State.s(g, "goodsprice"), State.s(g, "keyword"),
						State.s(g, "isinvent"), State.s(g, "isoverdue"), State.s(g, "issupport"), State.s(g, "starttime"),
						State.s(g, "endtime"), State.s(g, "catid"), State.s(g, "themeid"), State.s(g, "location"),
						State.s(g, "longitude"), State.s(g, "latitude"), State.s(g, "goodspurchasemin"),
						State.s(g, "goodspurchasemax"), State.s(g, "issale")));

		// A second screen loads from the server, so it shows what the save stored, not what the
		// first screen held.
		GoodManagementHandleActivity again = open("401");
		assertEquals("龙井礼盒", text(again, R.id.gd_name));
		assertEquals("158", text(again, R.id.last_name));
		assertEquals("丝绸", text(again, R.id.good_type_content_goodadmin));
		assertEquals("亲子", text(again, R.id.theme_content_goodadmin));
		assertEquals("消费码", text(again, R.id.send_type_content_goodadmin));
		assertEquals("  " + from + "-" + to, text(again, R.id.support_cost_resevered_content_goodadmin));
	}

	@Test
	public void saveStopsAtTheFirstFailedCheck() {
		GoodManagementHandleActivity a = open("401");
		tap(a.modify);
		// field, wrong text, toast, then the right text again, in the order the checks run
		Object[][] checks = {
				{R.id.inventory_content_goodadmin, "", "请输入库存", "50"},
				{R.id.inventory_content_goodadmin, "0", "最小购买数量不能大于库存！", "50"},
				{R.id.good_name_content_goodadmin, " ", "请输入商品商品名称", "龙井新茶礼盒"},
				{R.id.original_price_goodadmin, "", "请输入商品市场价", "198"},
				{R.id.original_price_goodadmin, "0.00", "请输入原价", "198"},
				{R.id.original_price_goodadmin, ".5", "请输入正确的市场价", "198"},
				{R.id.last_price_content_goodadmin, "", "请输入商品现价", "168"},
				{R.id.last_price_content_goodadmin, "0", "请输入现价", "168"},
				{R.id.last_price_content_goodadmin, ".5", "请输入正确的商品现价", "168"},
				{R.id.per_content_goodadmin, "", "请输入商品单位", "盒"},
				{R.id.inventory_content_goodadmin, "10000", "库存不能超过9999", "50"},
				{R.id.address_content_goodadmin, "", "请输入地址", "杭州市西湖区龙井村"},
				{R.id.tel_content_goodadmin, "", "请输入电话", "13800000002"},
				{R.id.tel_content_goodadmin, "0571-81234502", "请输入正确的电话", "13800000002"},
				{R.id.key_word_content_goodadmin, "", "请输入关键词", "龙井"},
				{R.id.key_word_content_goodadmin, "龙井,新茶，礼盒,绿茶", "最多可以输入3个词", "龙井"}};
		for (Object[] c : checks) {
			type(a, (Integer) c[0], (String) c[1]);
			assertEquals(c[2], save(a, R.id.save_goodadmin));
			type(a, (Integer) c[0], (String) c[3]);
		}
		// a refund within the validity needs a validity
		popup(a, R.id.sent_type_relate, R.id.btn_xfm);
		popup(a, R.id.refund_ll, R.id.btn_xfm);
		assertEquals("请设置有效日期", save(a, R.id.save_goodadmin));
		assertEquals("龙井新茶礼盒", State.s(good("401"), "goodsname"));

		// a good lacking a buy range, a location, a category and a theme: each in turn
		JsonObject g = good("403");
		g.addProperty("goodspurchasemin", 0);
		g.remove("catid");
		g.remove("themeid");
		GoodManagementHandleActivity b = open("403");
		tap(b.modify);
		assertEquals("购买数量不能为0！", save(b, R.id.save_goodadmin));
		// Here the buy-range screen is started with request code 10 and answers with 20.
		pick(b, R.id.good_num_ll, AddGoodBuyNumActivity.class, 10, 20, new Intent().putExtra("min", "1").putExtra("max", "3"));
		assertEquals("请先定位商品地址", save(b, R.id.save_goodadmin));
		pick(b, R.id.address_location, MapLocationActivity.class, 6, Activity.RESULT_OK, new Intent()
				.putExtra("locationPath", "杭州市西湖区灵隐路").putExtra("longitude", 120.09).putExtra("latitude", 30.24));
		assertEquals("请选择分类", save(b, R.id.save_goodadmin));
		pick(b, R.id.good_type_relate, GoodTypeActivity.class, 4, Activity.RESULT_OK, list("seclectType", "讲解", "seclectTypeId", "25"));
		assertEquals("请选择主题", save(b, R.id.save_goodadmin));
		pick(b, R.id.theme_relate, GoodThemeActivity.class, 10, Activity.RESULT_OK, list("themelist", "美食", "themelistid", "33"));
		save(b, R.id.save_goodadmin);
		waitToast("保存成功");
		// The stored values show that the picked category, theme, location and buy range all
		// reached the save.
		assertEquals("25|33|120.09|1", State.s(g, "catid") + "|" + State.s(g, "themeid") + "|"
				+ State.s(g, "longitude") + "|" + State.s(g, "goodspurchasemin"));
	}

	@Test
	public void putsAGoodOffAndOnSaleWithTheSave() {
		GoodManagementHandleActivity a = open("401");
		// Outside edit mode the shelf tap leaves the label as it was.
		tap(a.shelf);
		assertEquals("上架", text(a, R.id.shelf_state_goodadmin));
		tap(a.modify);
		tap(a.shelf);
		assertEquals("下架", text(a, R.id.shelf_state_goodadmin));
		save(a, R.id.save_goodadmin);
		waitToast("保存成功");
		JsonObject g = good("401");
		assertEquals("0", State.s(g, "issale"));
		// the coordinates go back as they came, not the address as longitude
		assertEquals("120.13", State.s(g, "longitude"));

		// the list shows it off sale and opens it so
		GoodManagementActivity list = GoodManagementActivityTest.openList();
		GoodManagementActivityTest.waitFor(list.listView, "真丝围巾,灵隐寺讲解服务,龙井新茶礼盒");
		assertEquals("下架", GoodManagementActivityTest.text(list.listView, 2, R.id.good_state_item));
		// Position 3 is the third good, since the list's pull header takes position 0.
		GoodManagementActivityTest.item(list.listView, 3);
		GoodManagementHandleActivity b = show(shadowOf(list).getNextStartedActivity());
		assertEquals("下架", text(b, R.id.shelf_state_goodadmin));
		tap(b.modify);
		tap(b.shelf);
		save(b, R.id.save_goodadmin);
		waitToast("保存成功");
		assertEquals("1", State.s(g, "issale"));
		// Putting the good on sale again stamps its sale time with today's date.
		assertTrue(State.s(g, "sale_time").startsWith(LocalDate.now().toString()));
	}

	@Test
	public void addsReplacesAndDeletesPicturesUpToFive() {
		GoodManagementHandleActivity a = open("401");
		LinearLayout pictures = a.pictureLayout;
		// Good 401 starts with two pictures, 501 and 502.
		assertEquals(502, pictures.getChildAt(1).getId());
		// Outside edit mode the add button opens no popup at all.
		tap(a.addPic);
		assertNull(a.pWindow);
		tap(a.modify);

		camera(a, a.addPic);
		waitToast("图片添加成功");
		JsonObject g = good("401");
		assertEquals(3, images(g).size());
		String added = images(g).get(2);
		assertEquals(3, pictures.getChildCount());
		// The new picture's view id is the img_id the server gave it, parsed as an int.
		assertEquals(Integer.parseInt(added), pictures.getChildAt(2).getId());

		// a new picture and a seeded one are replaced under their own ids
		String before = url(g, added);
		// Replacing keeps the image id and changes only its stored url.
		camera(a, pictures.getChildAt(2));
		waitToast("图片修改成功");
		assertNotEquals(before, url(g, added));
		// The reset keeps the previous replace toast, which has the same text, from ending the
		// next wait at once.
		ShadowToast.reset();
		camera(a, pictures.getChildAt(0));
		waitToast("图片修改成功");
		assertTrue(url(g, "501").contains("/uploads/"));

		gallery(a, a.addPic);
		// Waiting for the count and for the handler to clear keeps the next upload from starting
		// while this one is still in flight.
		waitUntil(() -> images(g).size() == 4 && a.mHttpHandler == null);
		camera(a, a.addPic);
		waitUntil(() -> images(g).size() == 5 && a.mHttpHandler == null);
		// At five pictures the add button is hidden.
		assertEquals(View.GONE, a.addPic.getVisibility());

		// a long press asks, then deletes, without the tap's replace popup; below five the plus is back
		longPress(pictures.getChildAt(1));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("是否删除图片!", ((TextView) ask.findViewById(R.id.response_content)).getText().toString());
		// The long press opens only the confirm dialog; the replace popup from an earlier tap
		// stays closed.
		assertFalse(a.pWindow.isShowing());
		tap(ask.findViewById(R.id.comfirm_double));
		waitToast("商品图片删除成功");
		assertFalse(images(g).contains("502"));
		assertEquals(4, pictures.getChildCount());
		assertEquals(View.VISIBLE, a.addPic.getVisibility());
		ShadowToast.reset();
		// performLongClick reaches the same confirm dialog as the touch-driven long press.
		pictures.findViewById(Integer.parseInt(added)).performLongClick();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_double));
		waitToast("商品图片删除成功");
		assertEquals(3, images(g).size());
		assertFalse(images(g).contains(added));

		// small image ids are ids too: picture 1 and then picture 2 go, picture 3 stays
		JsonObject c = good("403");
		// The seeded image is taken out and copied three times under ids 1, 2 and 3, so the
		// remaining images are exactly those three.
		JsonObject seed = c.getAsJsonArray("images").remove(0).getAsJsonObject();
		for (String id : List.of("1", "2", "3")) {
			JsonObject img = seed.deepCopy();
			img.addProperty("img_id", id);
			c.getAsJsonArray("images").add(img);
		}
		GoodManagementHandleActivity small = open("403");
		tap(small.modify);
		for (int id : new int[] {1, 2}) {
			ShadowToast.reset();
			longPress(small.pictureLayout.findViewById(id));
			tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_double));
			waitToast("商品图片删除成功");
		}
		assertEquals(List.of("3"), images(c));

		// a good without pictures can be neither saved nor left
		good("404").add("images", new JsonArray());
		GoodManagementHandleActivity none = open("404");
		// Without pictures, back shows the empty-pictures toast and the screen stays open, as the
		// back button and save do below.
		none.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		tap(none.findViewById(R.id.back));
		assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());
		tap(none.modify);
		assertEquals("图片不能为空", save(none, R.id.save_goodadmin));
		assertFalse(none.isFinishing());
	}

	@Test
	public void editsTheStylesOfAGood() {
		GoodManagementHandleActivity a = open("401");
		// The style screen is started plainly with the good id and activityType 2.
		tap(a.findViewById(R.id.good_style_layout_goodadmin));
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("401", i.getStringExtra("goodsid"));
		assertEquals(2, i.getIntExtra("activityType", 0));
		GoodStyleActivity s = Robolectric.buildActivity(GoodStyleActivity.class, i).setup().get();
		waitUntil(() -> text(s, R.id.style_name_two).equals("500克"));
		assertEquals("250克", text(s, R.id.style_name));
		assertEquals("编辑型号", text(s, R.id.title_content_goodstyle));
		// Style fields stay disabled and adding a row only warns until modify is tapped.
		assertFalse(s.findViewById(R.id.style_name).isEnabled());
		tap(s.additem);
		assertEquals("请在编辑状态下进行操作", ShadowToast.getTextOfLatestToast());

		tap(s.modify);
		type(s, R.id.style_last_two, "288");
		tap(s.additem);
		// Adding fills the empty third slot; removing row one drops 250克 and leaves the new third
		// row empty, so the save fails on an empty name.
		assertEquals(View.VISIBLE, s.layoutThree.getVisibility());
		tap(s.findViewById(R.id.remove_item_one));
		assertEquals("名称不能为空", save(s, R.id.save_goodstyle));
		// still editing after a failed check
		tap(s.additem);
		assertEquals(View.VISIBLE, s.layoutOne.getVisibility());
		tap(s.findViewById(R.id.remove_item_one));
		type(s, R.id.style_name_three, "1000克");
		type(s, R.id.style_original_three, "698");
		type(s, R.id.style_last_three, "598");
		type(s, R.id.style_inventory_three, "5");
		save(s, R.id.save_goodstyle);
		waitToast("保存成功");
		// A successful style save finishes the screen, and the stored rows are then 500克 at 288
		// and 1000克 at 598.
		assertTrue(s.isFinishing());
		StringBuilder rows = new StringBuilder();
		for (JsonElement e : good("401").getAsJsonArray("attrs"))
			rows.append(State.s(e.getAsJsonObject(), "attr_name")).append(' ')
					.append(State.s(e.getAsJsonObject(), "attr_goodsprice")).append(';');
		assertEquals("500克 288;1000克 598;", rows.toString());
	}

	@Test
	public void editsTheTextsOfAGood() {
		GoodManagementHandleActivity a = open("401");
		tap(a.findViewById(R.id.describe_info_layout_goodadmin));
		Intent i = shadowOf(a).getNextStartedActivity();
		// The text screen is started with activityTag 2 and loads the introduction and delivery
		// texts from the server.
		assertEquals(2, i.getIntExtra("activityTag", 0));
		GoodSpecificActivity s = Robolectric.buildActivity(GoodSpecificActivity.class, i).setup().get();
		waitUntil(() -> text(s, R.id.introduce).equals("明前特级龙井，礼盒装。"));
		assertEquals("下单后48小时内发货。", text(s, R.id.selfs));
		tap(s.findViewById(R.id.good_introduce_specific));
		assertEquals("请在编辑状态下进行操作", ShadowToast.getTextOfLatestToast());

		tap(s.modify);
		tap(s.findViewById(R.id.good_introduce_specific));
		IntentForResult edit = shadowOf(s).getNextStartedActivityForResult();
		// The introduction editor runs with request code 11; its own result code and intent are
		// handed back to the text screen by hand.
		assertEquals(11, edit.requestCode);
		GoodIntroduceActivity editor = Robolectric.buildActivity(GoodIntroduceActivity.class, edit.intent).setup().get();
		assertEquals("明前特级龙井，礼盒装。", text(editor, R.id.content));
		type(editor, R.id.content, "特级龙井，木盒装。");
		tap(editor.findViewById(R.id.save_introduce));
		assertTrue(editor.isFinishing());
		shadowOf(s).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		assertEquals("特级龙井，木盒装。", text(s, R.id.introduce));
		// The other-notes editor uses request code 14 and answers with an "other" extra.
		pick(s, R.id.good_other_specific, GoodOtherActivity.class, 14, Activity.RESULT_OK, new Intent().putExtra("other", "需提前一天预约。"));

		save(s, R.id.save);
		waitToast("保存成功");
		JsonObject g = good("401");
		assertEquals("特级龙井，木盒装。|下单后48小时内发货。|需提前一天预约。",
				State.s(g, "introduce") + "|" + State.s(g, "selfs") + "|" + State.s(g, "others"));
		// After saving, the text screen starts the goods list.
		assertEquals(GoodManagementActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}
}
