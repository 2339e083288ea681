/*
 * With shop 202 and uid 102 in shared preferences and fromLogin true, the recommend-code screen
 * loads and shows the merchant's own code "WF0102". It hides the recommended-users row, and
 * tapping the recommended-merchants row starts RecommendListActivity.
 */
package com.quatatec.tour.merchant.functions.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RecommendCodeActivityTest extends ServerTestBase {

	@Test
	public void showsOwnCodeAndOpensTheMerchantList() {
		SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), "shopid", "202");
		SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), "uid", "102");
		SharedPrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "fromLogin", true);
		RecommendCodeActivity a = Robolectric.buildActivity(RecommendCodeActivity.class).setup().get();
		TextView code = (TextView) a.findViewById(R.id.mycode_recommemed);
		// The code arrives asynchronously; empty text means it has not loaded yet.
		waitUntil(() -> code.getText().length() > 0);
		assertEquals("WF0102", code.getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.have_recom_user_linear).getVisibility());

		a.findViewById(R.id.have_recom_merchant_linear).performClick();
		assertEquals(RecommendListActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
