/*
 * Robolectric tests for GoodStyleActivity, step two of adding a good, where up to five rows each
 * take a name, market price, price and stock. Before each test, newGood() stores a copy of good
 * 404 with no styles, and open() starts the screen for it. next() taps next and returns the toast
 * that tap raised. styles() reads the good's attrs back from the server stub.
 * assertOpensStepThree() checks that step two finished and started GoodSpecificActivity with
 * activityTag 1, whether reached by saving or by skipping.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import static com.quatatec.tour.merchant.functions.goodmanagement.AddGoodActivityTest.shown;
import static com.quatatec.tour.merchant.functions.goodmanagement.AddGoodActivityTest.toast;
import static com.quatatec.tour.merchant.functions.goodmanagement.AddGoodActivityTest.type;
import static com.quatatec.tour.merchant.functions.goodmanagement.GoodManagementActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.State;

public class GoodStyleActivityTest extends ServerTestBase {
	/** Each row's name, market price, price and stock fields. */
	static final int[][] ROWS = {
			{R.id.style_name, R.id.style_original, R.id.style_last, R.id.style_inventory},
			{R.id.style_name_two, R.id.style_original_two, R.id.style_last_two, R.id.style_inventory_two},
			{R.id.style_name_three, R.id.style_original_three, R.id.style_last_three, R.id.style_inventory_three},
			{R.id.style_name_four, R.id.style_original_four, R.id.style_last_four, R.id.style_inventory_four},
			{R.id.style_name_five, R.id.style_original_five, R.id.style_last_five, R.id.style_inventory_five}};
	/**
	 * One layout per row, in the same order as ROWS, so ROWS[2] holds the fields inside
	 * layout_three.
	 */
	static final int[] LAYOUTS = {R.id.layout_one, R.id.layout_two, R.id.layout_three, R.id.layout_four, R.id.layout_five};

	/**
	 * Set by newGood() before each test; JUnit builds a new instance for every test, so tests
	 * never share it.
	 */
	String goodsid;

	/** A good just made by step 1: shop 202's, without styles. */
	@Before
	public void newGood() {
		login("102", "202", "13800000002");
		JsonObject g = server.state().row("goods", "id", "404").deepCopy();
		goodsid = server.state().newId();
		g.addProperty("id", goodsid);
		g.addProperty("goodsname", "新茶");
		g.add("attrs", new JsonArray());
		server.state().add("goods", g);
	}

	/** Step 2 as step 1 opens it. */
	GoodStyleActivity open() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodStyleActivity.class);
		i.putExtra("goodsid", goodsid);
		i.putExtra("activityType", 1);
		return Robolectric.buildActivity(GoodStyleActivity.class, i).setup().get();
	}

	static void row(GoodStyleActivity a, int row, String... values) {
		// Always types four values, so each call must pass at least four strings; empty strings
		// stand for an unfilled field.
		for (int f = 0; f < 4; f++)
			type(a, ROWS[row][f], values[f]);
	}

	static String next(GoodStyleActivity a) {
		// Resetting first makes toast() report only a toast raised by this tap.
		ShadowToast.reset();
		tap(a.findViewById(R.id.next_top_goodstyle));
		return toast();
	}

	List<String> styles() {
		List<String> out = new ArrayList<>();
		// Each stored style becomes name/marketprice/goodsprice/number, e.g.
		// 250克/198.00/168.00/30; prices come back with two decimals, so 298.5 as typed reads
		// 298.50.
		server.state().row("goods", "id", goodsid).getAsJsonArray("attrs").forEach(e -> {
			JsonObject s = e.getAsJsonObject();
			out.add(String.join("/", State.s(s, "attr_name"), State.s(s, "attr_marketprice"),
					State.s(s, "attr_goodsprice"), State.s(s, "attr_goodsnumber")));
		});
		return out;
	}

	static void assertOpensStepThree(GoodStyleActivity a) {
		Intent step3 = shadowOf(a).getNextStartedActivity();
		assertEquals(GoodSpecificActivity.class.getName(), step3.getComponent().getClassName());
		assertEquals(1, step3.getIntExtra("activityTag", 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void addsUpToFiveStylesOrSkipsToStepThree() {
		GoodStyleActivity a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_one).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.layout_two).getVisibility());
		View add = a.findViewById(R.id.add_item_relate);
		// One row is visible at first and four taps open the other four; the toast after them and
		// the hidden add button mark five as the limit.
		for (int i = 0; i < 4; i++)
			tap(add);
		assertEquals("最多可以添加五个商品类型", toast());
		assertEquals(View.GONE, add.getVisibility());
		for (int layout : LAYOUTS)
			assertEquals(View.VISIBLE, a.findViewById(layout).getVisibility());

		// Removing row three after filling it hides its layout, empties its name and brings the
		// add button back; that row is then not saved, so four styles are stored, not five.
		row(a, 2, "removed", "1", "1", "1");
		tap(a.findViewById(R.id.remove_item_three));
		assertEquals(View.GONE, a.findViewById(R.id.layout_three).getVisibility());
		assertEquals("", shown(a, R.id.style_name_three));
		assertEquals(View.VISIBLE, add.getVisibility());
		row(a, 0, "250克", "198", "168", "30");
		row(a, 1, "500克", "358", "298.5", "20");
		row(a, 3, "1000克", "698", "598", "10");
		row(a, 4, "2000克", "1298", "1098", "5");
		next(a);
		// Saving is asynchronous, so the wait lasts until an activity has been started.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertOpensStepThree(a);
		assertEquals(List.of("250克/198.00/168.00/30", "500克/358.00/298.50/20", "1000克/698.00/598.00/10",
				"2000克/1298.00/1098.00/5"), styles());

		// A second screen for the same good shows that skip needs no filled row at all.
		GoodStyleActivity skipped = open();
		tap(skipped.findViewById(R.id.skip_style));
		assertOpensStepThree(skipped);
	}

	@Test
	public void eachRowIsCheckedAndTheStockTotalIsCapped() {
		GoodStyleActivity a = open();
		tap(a.findViewById(R.id.remove_item_one));
		// Errors come in the order name, market price, price, stock, and a 0 counts as missing, as
		// the market price and stock steps show.
		assertEquals("请添加商品类型，若无需添加请点击跳过", next(a));
		tap(a.findViewById(R.id.add_item_relate));
		assertEquals("名称不能为空，若无需添加请点击跳过", next(a));
		row(a, 0, "大份", "0", "", "");
		assertEquals("请添加市场价", next(a));
		row(a, 0, "大份", "10", "", "");
		assertEquals("请添加现价", next(a));
		row(a, 0, "大份", "10", "8", "0");
		assertEquals("请添加库存", next(a));
		row(a, 0, "大份", "10", "8", "5000");
		// A second row is checked too: its empty stock is reported even though row one passes.
		tap(a.findViewById(R.id.add_item_relate));
		row(a, 1, "小份", "6", "5", "");
		assertEquals("请添加库存", next(a));

		row(a, 1, "小份", "6", "5", "5000");
		// 5000 + 5000 = 10000 is refused and nothing is stored; 5000 + 4999 = 9999 is accepted, so
		// the total may reach 9999.
		assertEquals("类型的库存总和应小于9999", next(a));
		assertEquals(List.of(), styles());
		row(a, 1, "小份", "6", "5", "4999");
		next(a);
		waitUntil(() -> styles().size() == 2);
		assertEquals(List.of("大份/10.00/8.00/5000", "小份/6.00/5.00/4999"), styles());
	}
}
