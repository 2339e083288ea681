/*
 * Touch listener that returns true for every event, so the event counts as handled and goes no
 * further.
 */
package com.quatatec.tour.merchant.functions;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
	final MainIndexActivity activity;
     ConsumeTouchListener(MainIndexActivity activity){
     	this.activity=activity;
     }
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
