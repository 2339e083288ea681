/*
 * Robolectric tests for GoodSpecificActivity, the screen holding a good's four texts, which the
 * server stub stores as introduce, selfs, info and others. Each text is changed in its own editor
 * activity through edit(). The first test stores a new good and saves all four texts. It then
 * follows the CLEAR_TOP intent to the goods list, where that good must show. The second test opens
 * an existing good for modification and checks that failed saves leave the screen open with its
 * edits.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import static com.quatatec.tour.merchant.functions.goodmanagement.AddGoodActivityTest.back;
import static com.quatatec.tour.merchant.functions.goodmanagement.AddGoodActivityTest.open;
import static com.quatatec.tour.merchant.functions.goodmanagement.AddGoodActivityTest.shown;
import static com.quatatec.tour.merchant.functions.goodmanagement.AddGoodActivityTest.toast;
import static com.quatatec.tour.merchant.functions.goodmanagement.AddGoodActivityTest.type;
import static com.quatatec.tour.merchant.functions.goodmanagement.GoodManagementActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.model.GoodManagementModel;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Reply;
import stubs.server.State;

public class GoodSpecificActivityTest extends ServerTestBase {

	/** Opens a row's editor, types the text and saves it back into the row. */
	static void edit(GoodSpecificActivity s, int row, Class<? extends Activity> editor, int save, String text) {
		// Save is tapped in the editor before back() returns to this screen, so the row can show
		// the typed text, as the first test's joined assert then checks.
		tap(s.findViewById(row));
		Activity e = open(s, editor);
		type(e, R.id.content, text);
		tap(e.findViewById(save));
		back(s, e);
	}

	static boolean listed(ListView list, String name) {
		ListAdapter rows = list.getAdapter();
		// The null check covers a list whose adapter is not set yet, so waitUntil can poll this
		// before the goods reply has arrived; only GoodManagementModel rows are compared, and
		// name.equals tolerates a null goodsname.
		for (int i = 0; rows != null && i < rows.getCount(); i++)
			if (rows.getItem(i) instanceof GoodManagementModel m && name.equals(m.getGoodsname()))
				return true;
		return false;
	}

	@Test
	public void savesTheFourTextsAndEndsOnTheGoodsList() {
		login("102", "202", "13800000002");
		// A deep copy of good 404 gives the new row every field a stored good has; the fresh id,
		// the name 新茶 and an empty attrs array then make it a separate good with no styles.
		JsonObject g = server.state().row("goods", "id", "404").deepCopy();
		String id = server.state().newId();
		g.addProperty("id", id);
		g.addProperty("goodsname", "新茶");
		g.add("attrs", new JsonArray());
		server.state().add("goods", g);
		// This test hands over the good's id through shared preferences under goodsid, while the
		// second test passes it as an intent extra together with activityTag 2.
		SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), "goodsid", id);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodSpecificActivity.class);
		i.putExtra("activityTag", 1);
		GoodSpecificActivity s = Robolectric.buildActivity(GoodSpecificActivity.class, i).setup().get();
		assertEquals(View.VISIBLE, s.findViewById(R.id.save).getVisibility());

		tap(s.findViewById(R.id.good_introduce_specific));
		Activity intro = open(s, GoodIntroduceActivity.class);
		// Saving an empty introduction only raises a toast; the editor must stay open until text
		// is typed.
		tap(intro.findViewById(R.id.save_introduce));
		assertEquals("请输入介绍内容，若无需添加请点击返回", toast());
		assertFalse(intro.isFinishing());
		type(intro, R.id.content, "明前龙井");
		tap(intro.findViewById(R.id.save_introduce));
		back(s, intro);
		edit(s, R.id.good_line_specific, GoodLineActivity.class, R.id.save_line, "三天内发货");
		edit(s, R.id.good_ps_specific, GoodPsActivity.class, R.id.save_ps, "请冷藏");
		edit(s, R.id.good_other_specific, GoodOtherActivity.class, R.id.save_other, "可开发票");
		assertEquals("明前龙井|三天内发货|请冷藏|可开发票", String.join("|", shown(s, R.id.introduce),
				shown(s, R.id.selfs), shown(s, R.id.info), shown(s, R.id.others)));

		tap(s.findViewById(R.id.save));
		// The save is asynchronous, so the stored row is read only after the screen has finished.
		waitUntil(s::isFinishing);
		JsonObject saved = server.state().row("goods", "id", id);
		assertEquals("明前龙井|三天内发货|请冷藏|可开发票", String.join("|", State.s(saved, "introduce"),
				State.s(saved, "selfs"), State.s(saved, "info"), State.s(saved, "others")));
		Intent list = shadowOf(s).getNextStartedActivity();
		assertEquals(GoodManagementActivity.class.getName(), list.getComponent().getClassName());
		assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// The list is built from the very intent the screen started, and the wait lasts until its
		// adapter holds a GoodManagementModel named 新茶.
		GoodManagementActivity goods = Robolectric.buildActivity(GoodManagementActivity.class, list).setup().get();
		ListView rows = goods.findViewById(R.id.goodmanager_listView);
		waitUntil(() -> listed(rows, "新茶"));
	}

	@Test
	public void aPublishedGoodStaysInEditingWhenItsSaveFails() {
		login("102", "202", "13800000002");
		// the texts could not be loaded: the editor opens empty
		server.on("Merchant", "getGoodscontent", r -> Reply.fail("1", "没有该商品"));
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodSpecificActivity.class);
		i.putExtra("goodsid", "404");
		i.putExtra("activityTag", 2);
		GoodSpecificActivity s = Robolectric.buildActivity(GoodSpecificActivity.class, i).setup().get();
		// A null mHttpHandler is taken as the sign that the failed content request is over, so
		// modify is tapped only after loading.
		waitUntil(() -> s.mHttpHandler == null);
		tap(s.findViewById(R.id.modify));
		edit(s, R.id.good_introduce_specific, GoodIntroduceActivity.class, R.id.save_introduce, "明前龙井");

		// a reply that is no JSON, then no server at all: the change can be saved again
		server.on("Merchant", "addGoods_three", r -> "<html>busy</html>");
		// Attempt 0 gets the HTML reply from addGoods_three; server.stop() at its end makes
		// attempt 1 run with no server; both must raise the same failure toast and keep save
		// visible.
		for (int attempt = 0; attempt < 2; attempt++) {
			// Clearing toasts makes the wait accept only this attempt's toast, not one left from
			// the attempt before.
			ShadowToast.reset();
			tap(s.findViewById(R.id.save));
			waitUntil(() -> "网络请求失败，请稍后再试".equals(toast()));
			assertEquals(View.VISIBLE, s.findViewById(R.id.save).getVisibility());
			server.stop();
		}
		// After both failures the screen is still open, still shows the typed introduction and
		// still opens an editor when a row is tapped.
		assertFalse(s.isFinishing());
		assertEquals("明前龙井", shown(s, R.id.introduce));
		tap(s.findViewById(R.id.good_line_specific));
		open(s, GoodLineActivity.class);
	}
}
