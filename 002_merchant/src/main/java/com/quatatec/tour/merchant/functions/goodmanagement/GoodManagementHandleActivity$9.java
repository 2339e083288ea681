package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodManagementHandleActivity$9 implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleActivity$9(GoodManagementHandleActivity activity$0) {
		activity = activity$0;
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
