/*
 * Opens the shared popup with three delivery choices, but only while the goods screen is in edit
 * mode and the tap is not a rapid repeat.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodManagementHandleSendTypeClickListener implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleSendTypeClickListener(GoodManagementHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			if (activity.isModify) {
				// Type "1" makes the option handlers write the chosen text into sendType.
				activity.showSendTypePopWindow("1", "消费码", "实物",
						"票务代理");
			}

		}

	}
}
