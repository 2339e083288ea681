package com.quatatec.tour.merchant.tools;

import android.content.Context;
import android.view.MotionEvent;

class MultiTouchFlingDetector extends DragFlingDetector{
	private int	activePointerId = -1;
	private int	activePointerIndex = 0;
	
	public MultiTouchFlingDetector(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch( ev.getAction() & MotionEvent.ACTION_MASK ) {

		// Multitouch events
		case MotionEvent.ACTION_DOWN: 
			// Store the ID of the pointer that is active (in case there are more touching fingers)
			activePointerId = ev.getPointerId( 0 );
			break;


		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activePointerId = -1;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Here we must also handle the case if the active pointer went up
			// Extract the index of the pointer that left the touch sensor
			final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = ev.getPointerId( pointerIndex );
			if ( pointerId == activePointerId ) 
			{
				// This was a pointer that's influencing our "activePointer" coordinates;
				// use any other pointer now instead (any pointer really, might be another finger)
				int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
				activePointerId = ev.getPointerId(newPointerIndex);
				lastX = ev.getX( newPointerIndex );
				lastY = ev.getY( newPointerIndex );
			}
			break;
		}

		// The event has now affected what pointer index we should look at, since
		// the event might have been e.g. that the second finger went up.
		// So we cannot move this line up to the top.
		// However, since we might have another pointer available if multiple fingers are
		// touching the screen, we must make sure to use a valid ID. This line is a bit of a
		// hack; it only affects the case when MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_UP,
		// or MotionEvent.ACTION_UP occur, in which case we are releasing any storage and don't care
		// about the pointer anymore.
		activePointerIndex = ev.findPointerIndex( activePointerId == -1 ? 0 : activePointerId );

		return super.onTouchEvent(ev);
	}

	float getX(MotionEvent e) {
		float x;
		try {
			x = e.getX( activePointerIndex);
		}catch (Exception ex) {
			x = e.getX();
		}
		return x;
	}

	float getY(MotionEvent e) {
		float y;
		try {
			y = e.getY(activePointerIndex);
		}catch (Exception ex) {
			y = e.getY();
		}
		return y;
	}
}
