/*
 * Sends the goods editor to the map location picker for a result. Rapid repeated taps are ignored,
 * and outside edit mode a tap does nothing.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.view.View;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.maplocation.MapLocationActivity;
import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodManagementHandleLocationClickListener implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleLocationClickListener(GoodManagementHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			// Only in edit mode. Request code 6 marks the map result when it comes back to the
			// activity.
			if (activity.isModify) {
				Intent intent = new Intent();
				intent.setClass(activity, MapLocationActivity.class);
				activity.startActivityForResult(intent, 6);
				// Called right after startActivity so the slide animations apply to this switch.
				activity.overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);
			}

		}
	}
}
