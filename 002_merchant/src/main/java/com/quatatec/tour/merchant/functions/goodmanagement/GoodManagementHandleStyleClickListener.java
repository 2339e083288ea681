/*
 * Opens the goods style screen with the custom slide-in animation, passing the current goods id
 * and this screen's activity type as extras; rapid repeat clicks are ignored.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.view.View;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodManagementHandleStyleClickListener implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleStyleClickListener(GoodManagementHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			Intent intent = new Intent();
			intent.putExtra("goodsid", activity.goodId);
			intent.putExtra("activityType", GoodManagementHandleActivity.ACTIVITY_TYPE);
			intent.setClass(activity, GoodStyleActivity.class);
			activity.startActivity(intent);
			// Called right after startActivity so the transition applies to this launch.
			activity.overridePendingTransition(R.anim.activity_in,
					R.anim.activity_out);
		}

	}
}
