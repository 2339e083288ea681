/*
 * Fills in and submits the add-good form as shop 202, driving each picker screen it opens for a
 * result and handing that result back by hand. Pictures come either from a camera answer carrying
 * a small bitmap, or from a gallery answer carrying a content uri. The registered Gallery provider
 * resolves that uri to a real PNG file. The tests read the saved row from the server's goods
 * table, walk the form's checks in the order they fire, check the buy range against the stock, and
 * rebind picker grid cells to see that each shows its own choice.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import static com.quatatec.tour.merchant.functions.goodmanagement.GoodManagementActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.maplocation.MapLocationActivity;
import com.quatatec.tour.merchant.maplocation.MapLocationActivityTest;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.State;

public class AddGoodActivityTest extends ServerTestBase {

	/** The gallery's pictures: content uri → file path, as the media provider answers DATA. */
	static final Map<String, String> GALLERY = new HashMap<>();

	/** The media provider of the device, for the gallery's content uris. */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] {GALLERY.get(uri.toString())});
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri is reported as a PNG picture.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The provider is read-only: insert returns no uri, and delete and update report no
			// rows changed.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void device() {
		login("102", "202", "13800000002");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Gallery.class, "media");
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String shown(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Opens the screen that `from` started for a result, with its intent. */
	public static <T extends Activity> T open(Activity from, Class<T> screen) {
		// Takes the intent of the next screen started for a result and builds that screen with it,
		// so the extras the form sent reach it.
		Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/** Hands the result of a finished screen back to the screen that started it. */
	public static void back(Activity to, Activity screen) {
		// The latest toast goes into the failure message to show why the screen did not finish.
		assertTrue("not finished, toast: " + toast(), screen.isFinishing());
		// Passing the screen's own intent as the request lets Robolectric match it to the earlier
		// startActivityForResult call. The result code and data then reach the form's
		// onActivityResult.
		shadowOf(to).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AddGoodActivity openForm(Intent intent) {
		AddGoodActivity a = Robolectric.buildActivity(AddGoodActivity.class, intent).setup().get();
		// the popups hide the keyboard of the focused field
		shadowOf(a).setCurrentFocus(a.findViewById(R.id.good_name_content_goodadmin));
		return a;
	}

	static AddGoodActivity openForm() {
		return openForm(new Intent(RuntimeEnvironment.getApplication(), AddGoodActivity.class));
	}

	static String next(AddGoodActivity a) {
		// Resetting first makes the returned toast the one this tap raised, or null if it raised
		// none.
		ShadowToast.reset();
		tap(a.findViewById(R.id.next_button));
		return toast();
	}

	/** Clicks a button of the popup now shown. */
	static void popup(AddGoodActivity a, int id) {
		// pWindow is the form's popup window, and the button is looked up inside its content view.
		tap(a.pWindow.getContentView().findViewById(id));
	}

	/** The camera answers with its small "data" picture, as ACTION_IMAGE_CAPTURE without output does. */
	static void camera(AddGoodActivity a) {
		popup(a, R.id.shot);
		Intent shot = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
		Bitmap photo = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
		shadowOf(a).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The gallery answers with the content uri of a picture file named name.png. */
	static void gallery(AddGoodActivity a, String name) {
		popup(a, R.id.select_photo);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A real PNG is written, named after the picture, because the uploaded image's name is
		// checked later.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Numbering from the map's size keeps each uri unique, even across tests, because GALLERY
		// is static and never cleared.
		Uri uri = Uri.parse("content://media/external/images/media/" + (GALLERY.size() + 1));
		GALLERY.put(uri.toString(), f.getPath());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void addPicture(AddGoodActivity a, String galleryName) {
		tap(a.findViewById(R.id.addpic_goodadmin));
		// A null name means the camera. Any other value is the gallery file name.
		if (galleryName == null)
			camera(a);
		else
			gallery(a, galleryName);
	}

	/** Delivery kind or refund rule from the popup: row, then the button of the choice. */
	static void choose(AddGoodActivity a, int row, int button) {
		tap(a.findViewById(row));
		popup(a, button);
	}

	static void buyRange(AddGoodActivity a, String min, String max) {
		tap(a.findViewById(R.id.rl_buy_num));
		AddGoodBuyNumActivity b = open(a, AddGoodBuyNumActivity.class);
		type(b, R.id.et_min_num, min);
		type(b, R.id.et_max_num, max);
		tap(b.findViewById(R.id.save));
		back(a, b);
	}

	/** Picks sons of one parent class (positions in the server's lists). */
	static void category(AddGoodActivity a, int parent, int... sons) {
		tap(a.findViewById(R.id.good_type_relate));
		GoodTypeActivity t = open(a, GoodTypeActivity.class);
		GridView parents = t.findViewById(R.id.first_grid_item);
		// The parent classes arrive from the server, so the grid may not have an adapter yet.
		waitUntil(() -> parents.getAdapter() != null);
		parents.performItemClick(parents.getAdapter().getView(parent, null, parents), parent, parent);
		GridView grid = t.findViewById(R.id.second_grid_item);
		for (int son : sons)
			grid.getAdapter().getView(son, null, grid).findViewById(R.id.first_grid).performClick();
		tap(t.findViewById(R.id.save_goodadmin));
		back(a, t);
	}

	static void theme(AddGoodActivity a, int position) {
		tap(a.findViewById(R.id.theme_relate));
		GoodThemeActivity t = open(a, GoodThemeActivity.class);
		GridView grid = t.findViewById(R.id.theme_grid_item);
		waitUntil(() -> grid.getAdapter() != null);
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.first_grid).performClick();
		tap(t.findViewById(R.id.save));
		back(a, t);
	}

	static void pickDate(Activity screen, int row, LocalDate day) {
		tap(screen.findViewById(row));
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, hence the minus one.
		d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void validDates(AddGoodActivity a, LocalDate from, LocalDate to) {
		tap(a.findViewById(R.id.support_layout));
		ConsumerCodeActivity c = open(a, ConsumerCodeActivity.class);
		pickDate(c, R.id.start_date, from);
		pickDate(c, R.id.end_date, to);
		tap(c.findViewById(R.id.save));
		back(a, c);
	}

	/** Address by the map: search the keyword, pick its place, confirm. */
	static void locate(AddGoodActivity a, String keyword) {
		tap(a.findViewById(R.id.address_location));
		MapLocationActivity m = open(a, MapLocationActivity.class);
		// The map test's helpers search for the keyword and tap the place of that name.
		// quick_location then confirms it.
		MapLocationActivityTest.search(m, keyword);
		MapLocationActivityTest.tapPlace(m, keyword);
		tap(m.findViewById(R.id.quick_location));
		back(a, m);
	}

	@Test
	public void addsAGoodWithPicturesAndPickersFromTheGoodsList() {
		GoodManagementActivity list = Robolectric.buildActivity(GoodManagementActivity.class).setup().get();
		tap(list.findViewById(R.id.add_goodadmin));
		AddGoodActivity a = openForm(shadowOf(list).getNextStartedActivity());
		LinearLayout pictures = a.findViewById(R.id.pictures_goodadmin);

		// pictures: camera, gallery, gallery; the second replaced, the first deleted, one more added
		addPicture(a, null);
		addPicture(a, "b");
		addPicture(a, "c");
		// Tapping the second picture opens the picker again, and b2 replaces b.
		tap(pictures.getChildAt(1));
		gallery(a, "b2");
		// A long press opens a delete confirmation dialog instead of the picture popup. Confirming
		// removes the camera picture, leaving b2 and c before d is added.
		GoodManagementActivityTest.longPress(pictures.getChildAt(0));
		assertFalse(a.pWindow.isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_double).performClick();
		addPicture(a, "d");
		assertEquals(3, pictures.getChildCount());

		type(a, R.id.good_name_content_goodadmin, "西湖龙井");
		type(a, R.id.original_price_goodadmin, "120");
		type(a, R.id.last_price_content_goodadmin, "99.5");
		type(a, R.id.per_content_goodadmin, "盒");
		type(a, R.id.inventory_content_goodadmin, "100");
		type(a, R.id.tel_content_goodadmin, "13912345678");
		type(a, R.id.key_word_content_goodadmin, "茶，龙井");
		buyRange(a, "2", "10");
		category(a, 0, 0, 1);
		theme(a, 0);
		choose(a, R.id.sent_type_relate, R.id.btn_xfm);
		choose(a, R.id.rl_refund_info, R.id.btn_xfm);
		LocalDate from = LocalDate.now().plusDays(1), to = from.plusDays(30);
		validDates(a, from, to);
		locate(a, "颐和园");
		// Each picker's result is shown on the form: the range, the category names joined by ", ",
		// the theme, the delivery kind, the refund rule, and the dates joined by " - ".
		assertEquals("2-10", shown(a, R.id.tv_good_num));
		assertEquals("茶叶, 丝绸", shown(a, R.id.good_type_content_goodadmin));
		assertEquals("春游", shown(a, R.id.theme_content_goodadmin));
		assertEquals("消费码", shown(a, R.id.send_type_content_goodadmin));
		assertEquals("有效期内可退", shown(a, R.id.tv_refund_info));
		assertEquals(from + " - " + to, shown(a, R.id.support_cost_resevered_content_goodadmin));
		assertEquals("颐和园", shown(a, R.id.address_content_goodadmin));

		// Drops the starts made for the pickers, so the peek below sees only what saving starts.
		shadowOf(a).clearNextStartedActivities();
		next(a);
		// Saving is asynchronous. The form starts step two and finishes only after the server
		// answers.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent step2 = shadowOf(a).getNextStartedActivity();
		assertEquals(GoodStyleActivity.class.getName(), step2.getComponent().getClassName());
		assertEquals(1, step2.getIntExtra("activityType", 0));
		assertTrue(a.isFinishing());
		String id = step2.getStringExtra("goodsid");
		// The new good's id travels both in the intent and in the goodsid pref.
		assertEquals(id, SharedPrefsUtil.getString2(a, "goodsid"));

		JsonObject g = server.state().row("goods", "id", id);
		assertEquals("202", State.s(g, "shopid"));
		// Prices are stored with two decimals (120 becomes 120.00 and 99.5 becomes 99.50). The
		// full-width comma in the keywords is stored as ",".
		assertEquals("西湖龙井|120.00|99.50|盒|100|13912345678|茶,龙井", String.join("|", State.s(g, "goodsname"),
				State.s(g, "marketprice"), State.s(g, "goodsprice"), State.s(g, "unit"), State.s(g, "goodsnumber"),
				State.s(g, "tel"), State.s(g, "keyword")));
		// Holds the two picked sons, theme 0, the delivery and refund choices, and the buy range 2
		// to 10, as the server stores them.
		assertEquals("21,22|31|2|2|1|2|10", String.join("|", State.s(g, "catid"), State.s(g, "themeid"),
				State.s(g, "isinvent"), State.s(g, "isoverdue"), State.s(g, "issupport"),
				State.s(g, "goodspurchasemin"), State.s(g, "goodspurchasemax")));
		assertEquals(from + "|" + to, State.s(g, "starttime") + "|" + State.s(g, "endtime"));
		// The place's name and its coordinates from the map pick.
		assertEquals("颐和园|39.999982|116.275461",
				State.s(g, "location") + "|" + State.s(g, "latitude") + "|" + State.s(g, "longitude"));
		// three pictures; pic1 is the form's second, pic2 its first (the app's own order)
		List<String> urls = new ArrayList<>();
		g.getAsJsonArray("images").forEach(e -> urls.add(State.s(e.getAsJsonObject(), "url")));
		assertEquals(3, urls.size());
		assertTrue(urls.toString(), urls.get(0).endsWith("-c.png") && urls.get(1).endsWith("-b2.png")
				&& urls.get(2).endsWith("-d.png"));
	}

	@Test
	public void formChecksShowTheFirstFailureInTheCodesOrder() {
		AddGoodActivity a = openForm();
		tap(a.findViewById(R.id.support_layout));
		// The dates row needs a delivery kind first.
		assertEquals("请先选择商品类型", toast());

		assertEquals("请输入商品名称", next(a));
		type(a, R.id.good_name_content_goodadmin, "茶");
		// ".5" is refused as malformed, while "0" below is refused as missing, so the two give
		// different toasts.
		type(a, R.id.original_price_goodadmin, ".5");
		assertEquals("请输入正确的市场价", next(a));
		type(a, R.id.original_price_goodadmin, "0");
		assertEquals("请输入市场价", next(a));
		type(a, R.id.original_price_goodadmin, "20");
		assertEquals("请输入现价", next(a));
		type(a, R.id.last_price_content_goodadmin, "15");
		assertEquals("请输入单位", next(a));
		type(a, R.id.per_content_goodadmin, "盒");
		assertEquals("请输入库存", next(a));
		type(a, R.id.inventory_content_goodadmin, "0");
		assertEquals("库存不能为0", next(a));
		type(a, R.id.inventory_content_goodadmin, "10");
		assertEquals("请输入电话", next(a));
		// Five digits fail the phone check. The number with an area code and a dash passes.
		type(a, R.id.tel_content_goodadmin, "12345");
		assertEquals("请输入正确的电话", next(a));
		type(a, R.id.tel_content_goodadmin, "010-12345678");
		assertEquals("请输入可购买数量", next(a));
		buyRange(a, "3", "5");
		// A minimum of 3 above a stock of 2 is refused, and the stock is then set back to 10.
		type(a, R.id.inventory_content_goodadmin, "2");
		assertEquals("最小购买数量不能大于库存", next(a));
		type(a, R.id.inventory_content_goodadmin, "10");
		assertEquals("请输入关键词", next(a));
		// Four words split by ASCII commas are refused here. With full-width commas this check
		// passes, and a later check, after the address, refuses them.
		type(a, R.id.key_word_content_goodadmin, "a,b,c,d");
		assertEquals("最多可以输入3个词", next(a));
		type(a, R.id.key_word_content_goodadmin, "a，b，c，d");
		assertEquals("请选择商品图片", next(a));
		addPicture(a, "p");
		type(a, R.id.good_name_content_goodadmin, "茶#");
		// The toast text carries surrounding whitespace, hence the trim.
		assertEquals("信息不能包含特殊字符", next(a).trim());
		type(a, R.id.good_name_content_goodadmin, "茶");
		assertEquals("请填写商品地址", next(a));
		locate(a, "颐和园");
		assertEquals("关键词最多能输入3个", next(a));
		type(a, R.id.key_word_content_goodadmin, "a，b");
		assertEquals("请选择商品分类", next(a));
		category(a, 1, 0);
		assertEquals("请选择商品主题", next(a));
		theme(a, 1);
		assertEquals("请选择商品类型", next(a));
		choose(a, R.id.sent_type_relate, R.id.btn_xfm);
		choose(a, R.id.rl_refund_info, R.id.btn_sw);
		// A code-type good with a refundable rule needs valid dates, and the dates row is now
		// shown.
		assertEquals("请设置有效日期", next(a));
		assertEquals(View.VISIBLE, a.findViewById(R.id.support_layout).getVisibility());

		// a real thing or a ticket has no refund and no valid dates
		choose(a, R.id.sent_type_relate, R.id.btn_sw);
		assertEquals("不支持退款", shown(a, R.id.tv_refund_info));
		assertFalse(a.findViewById(R.id.rl_refund_info).isEnabled());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.support_layout).getVisibility());
		// No failed next saved a good: shop 202 still has four goods rows.
		assertEquals(4, server.state().rows("goods", "shopid", "202").size());

		// a gallery answer without a file path is taken as no file, not a crash
		tap(a.findViewById(R.id.addpic_goodadmin));
		popup(a, R.id.select_photo);
		// Uri 0 was never put in GALLERY, so the provider returns a null path, and the form must
		// survive it.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/0")));
		assertFalse(a.isFinishing());
	}

	@Test
	public void buyRangeIsCheckedAgainstTheStock() {
		AddGoodActivity a = openForm();
		tap(a.findViewById(R.id.rl_buy_num));
		// Without a stock, the range screen does not open and a toast asks for the stock first.
		assertEquals("请先输入库存", toast());

		type(a, R.id.inventory_content_goodadmin, "10");
		tap(a.findViewById(R.id.rl_buy_num));
		AddGoodBuyNumActivity b = open(a, AddGoodBuyNumActivity.class);
		// With a stock of 10 and no range yet, the screen opens with 1 to 10.
		assertEquals("1-10", shown(b, R.id.et_min_num) + "-" + shown(b, R.id.et_max_num));
		// Each row holds a min, a max and the expected toast. 11 is above the stock of 10. The
		// 11-digit max gets the same toast as an empty field.
		String[][] refused = {{"", "5", "请输入购买范围!"}, {"0", "5", "最小购买数量不能为0"},
				{"6", "5", "最大购买数量不能小于最小购买数量！"}, {"11", "12", "最小购买数量必须小于库存！"},
				{"1", "99999999999", "请输入购买范围!"}};
		for (String[] r : refused) {
			type(b, R.id.et_min_num, r[0]);
			type(b, R.id.et_max_num, r[1]);
			tap(b.findViewById(R.id.save));
			assertEquals(r[2], toast());
			assertFalse(b.isFinishing());
		}
		// A minimum equal to the stock is accepted, and the maximum may exceed the stock.
		type(b, R.id.et_min_num, "10");
		type(b, R.id.et_max_num, "12");
		tap(b.findViewById(R.id.save));
		back(a, b);
		assertEquals("10-12", shown(a, R.id.tv_good_num));

		// the range picked is shown again when the screen is reopened
		tap(a.findViewById(R.id.rl_buy_num));
		b = open(a, AddGoodBuyNumActivity.class);
		assertEquals("10-12", shown(b, R.id.et_min_num) + "-" + shown(b, R.id.et_max_num));
	}

	@Test
	public void pickerCellsReusedByTheGridShowTheirOwnChoice() {
		AddGoodActivity a = openForm();
		// a class checked, its cell then shows the next class, which is checked; the first is unchecked again
		tap(a.findViewById(R.id.good_type_relate));
		GoodTypeActivity t = open(a, GoodTypeActivity.class);
		GridView parents = t.findViewById(R.id.first_grid_item);
		waitUntil(() -> parents.getAdapter() != null);
		parents.performItemClick(parents.getAdapter().getView(0, null, parents), 0, 0);
		GridView sons = t.findViewById(R.id.second_grid_item);
		// One cell is built and then rebound through getView's convertView, the way a scrolling
		// grid reuses cells.
		View cell = sons.getAdapter().getView(0, null, sons);
		CheckBox box = cell.findViewById(R.id.first_grid);
		box.performClick();
		// Rebound to class 1, which is unchecked, the box must show unchecked even though class 0
		// is checked.
		sons.getAdapter().getView(1, cell, sons);
		assertFalse(box.isChecked());
		// This click checks class 1, and rebinding to class 0 then shows class 0 still checked.
		box.performClick();
		sons.getAdapter().getView(0, cell, sons);
		assertTrue(box.isChecked());
		// Unchecks class 0, leaving only class 1 chosen.
		box.performClick();
		tap(t.findViewById(R.id.save_goodadmin));
		back(a, t);
		assertEquals("丝绸", shown(a, R.id.good_type_content_goodadmin));

		// a theme checked, its cell then shows the next theme
		tap(a.findViewById(R.id.theme_relate));
		GoodThemeActivity th = open(a, GoodThemeActivity.class);
		GridView themes = th.findViewById(R.id.theme_grid_item);
		waitUntil(() -> themes.getAdapter() != null);
		cell = themes.getAdapter().getView(0, null, themes);
		box = cell.findViewById(R.id.first_grid);
		box.performClick();
		// Theme 1 shows unchecked although theme 0 is chosen. The form then shows theme 0 alone.
		themes.getAdapter().getView(1, cell, themes);
		assertFalse(box.isChecked());
		tap(th.findViewById(R.id.save));
		back(a, th);
		assertEquals("春游", shown(a, R.id.theme_content_goodadmin));
	}
}
