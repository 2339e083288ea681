package com.quatatec.tour.merchant.tools;

import android.view.MotionEvent;

/**
 * Base utility class that dispatches e.g. onPan(), onTransform() listener events from
 * one of the implementing classes.
 *
 */
public abstract class GestureDetectorBase {

	public abstract boolean onTouchEvent(MotionEvent event);
	
	public abstract boolean isScrolling();
	
	TransformCallback listener;
}
