package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodManagementHandleActivity$31 implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleActivity$31(GoodManagementHandleActivity activity$0) {
		activity = activity$0;
	}

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			// Cancel closes the popup without changing sendType or the refund text.
			activity.pWindow.dismiss();
		}
	}
}
