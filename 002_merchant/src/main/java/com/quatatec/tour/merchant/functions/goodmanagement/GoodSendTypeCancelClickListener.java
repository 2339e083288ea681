/*
 * Closes the send-type popup without changing any selection, and ignores rapid repeat clicks.
 * pWindow must be non-null when this is clicked.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodSendTypeCancelClickListener implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodSendTypeCancelClickListener(GoodManagementHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			activity.pWindow.dismiss();
		}
	}
}
