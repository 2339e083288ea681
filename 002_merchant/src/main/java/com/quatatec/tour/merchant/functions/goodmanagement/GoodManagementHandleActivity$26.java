package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.MotionEvent;
import android.view.View;

class GoodManagementHandleActivity$26 implements View.OnTouchListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleActivity$26(GoodManagementHandleActivity activity$0) {
		activity = activity$0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {	
		// Consuming every touch means the view it is attached to never passes touches on or fires
		// its own clicks.
		return true;
	}
}
