package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.MotionEvent;
import android.view.View;

class GoodManagementHandleActivity$27 implements View.OnTouchListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleActivity$27(GoodManagementHandleActivity activity$0) {
		activity = activity$0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {	
		// Touching outside closes an open popup.
		if(activity.pWindow != null){
			if(activity.pWindow.isShowing()){
				activity.pWindow.dismiss();
				activity.pWindow = null;
			}
		}
		// Returning false still delivers the touch to the view itself.
		return false;
	}
}
