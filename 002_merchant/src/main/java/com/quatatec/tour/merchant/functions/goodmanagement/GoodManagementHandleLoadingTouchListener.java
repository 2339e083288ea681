/*
 * Swallows every touch on the view it is attached to by always returning true, so touches stop
 * there and reach nothing beneath it.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.MotionEvent;
import android.view.View;

class GoodManagementHandleLoadingTouchListener implements View.OnTouchListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleLoadingTouchListener(GoodManagementHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {	
		return true;
	}
}
