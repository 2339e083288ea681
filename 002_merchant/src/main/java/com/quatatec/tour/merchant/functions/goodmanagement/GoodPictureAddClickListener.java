/*
 * In edit mode, marks the next picture action as an add and tags it with the slot after the
 * pictures already in the layout. It then opens the picture popup.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodPictureAddClickListener implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodPictureAddClickListener(GoodManagementHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			if (activity.isModify) {
				activity.setType("add");
				activity.setTag(activity.pictureLayout.getChildCount() + 1);
				activity.showPopWindow();
			}

		}

	}
}
