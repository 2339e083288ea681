/*
 * Dismisses and clears the send-type popup on any touch while it is showing. It then returns false
 * so the touch still reaches the view.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.MotionEvent;
import android.view.View;

class GoodSendTypePopupTouchListener implements View.OnTouchListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodSendTypePopupTouchListener(GoodManagementHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {	
		if(activity.pWindow != null){
			if(activity.pWindow.isShowing()){
				activity.pWindow.dismiss();
				activity.pWindow = null;
			}
		}
		return false;
	}
}
