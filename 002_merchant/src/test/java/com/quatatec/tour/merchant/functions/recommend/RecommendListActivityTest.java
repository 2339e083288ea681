/*
 * Robolectric tests for the list of merchants who registered with the merchant's code, set up
 * through shared preferences rather than login. They cover the normal list and taking the account
 * id from bususeridTwo when fromLogin is false. They also cover a server answer that is not JSON,
 * which must end on the empty text.
 */
package com.quatatec.tour.merchant.functions.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

public class RecommendListActivityTest extends ServerTestBase {

	private static String text(ListView list, int i, int id) {
		// Position 0 is the pull header, so data row i is at i + 1.
		View row = list.getAdapter().getView(i + 1, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheMerchantsRegisteredWithMyCode() {
		SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), "shopid", "202");
		SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), "uid", "102");
		SharedPrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "fromLogin", true);
		RecommendListActivity a = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
		// Each condition guards the next: the view must exist, then have an adapter, then hold
		// more than the header and footer.
		waitUntil(() -> a.findViewById(R.id.recommend_merchant_list) != null
				&& ((ListView) a.findViewById(R.id.recommend_merchant_list)).getAdapter() != null
				&& ((ListView) a.findViewById(R.id.recommend_merchant_list)).getAdapter().getCount() > 2);
		ListView list = (ListView) a.findViewById(R.id.recommend_merchant_list);
		assertEquals(4, list.getAdapter().getCount()); // header, 李明, 赵强, footer: users are not listed
		assertEquals("李明", text(list, 0, R.id.Name_recommendlist));
		// The registration time is shown as stored, here sixty days before today at 10:00.
		assertEquals(LocalDate.now().minusDays(60) + " 10:00:00", text(list, 0, R.id.dateFormat_recommendlist));
		assertEquals("赵强", text(list, 1, R.id.Name_recommendlist));
		assertEquals(View.GONE, a.findViewById(R.id.show_no_order).getVisibility());
		// Only merchants are listed, so the user tab is hidden and the merchant tab is disabled.
		assertEquals(View.GONE, a.findViewById(R.id.user_radioButton).getVisibility());
		assertFalse(a.findViewById(R.id.merchant_radioButton).isEnabled());
	}

	@Test
	public void afterRegistrationTheIdComesFromBususeridTwoAndNoneShowsSo() {
		SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), "shopid", "203");
		// With fromLogin false the id is taken from bususeridTwo instead of uid; account 103 has
		// recommended no merchant.
		SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), "bususeridTwo", "103");
		SharedPrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "fromLogin", false);
		RecommendListActivity a = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
		waitUntil(() -> a.findViewById(R.id.show_no_order) != null
				&& a.findViewById(R.id.show_no_order).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aPageThatIsNotJsonShowsTheEmptyText() {
		SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), "uid", "102");
		SharedPrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "fromLogin", true);
		// Replaces the stub handler for Bususer/getSendCode with an HTML error page, so the list
		// must fall back to the empty text.
		server.on("Bususer", "getSendCode", r -> "<html>502 Bad Gateway</html>");
		RecommendListActivity a = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
		waitUntil(() -> a.findViewById(R.id.show_no_order) != null
				&& a.findViewById(R.id.show_no_order).getVisibility() == View.VISIBLE);
	}
}
