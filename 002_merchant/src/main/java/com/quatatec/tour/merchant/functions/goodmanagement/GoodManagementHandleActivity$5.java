package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodManagementHandleActivity$5 implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleActivity$5(GoodManagementHandleActivity activity$0) {
		activity = activity$0;
	}

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			// Pictures can be added only in edit mode.
			if (activity.isModify) {
				activity.setType("add");
				// The new picture is tagged with the next position; with 3 pictures shown, the tag
				// is 4.
				activity.setTag(activity.pictureLayout.getChildCount() + 1);
				activity.showPopWindow();
			}

		}

	}
}
