/*
 * Turns a single-pointer touch stream into pan and fling callbacks on the inherited listener. A
 * drag begins once movement reaches the system touch slop, and each later move pans by the delta
 * since the last reported point. On release during a drag, a fling is reported with negated
 * velocities if either axis is fast enough. getX and getY are hooks that a subclass can override
 * to read another pointer.
 */
package com.quatatec.tour.merchant.tools;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class DragFlingDetector extends GestureDetectorBase {

	private boolean		dragging;
	float	lastX, lastY;
	private VelocityTracker velocityTracker;

	final float minFlingVelocity, touchSlop;

	public DragFlingDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}
	
	@Override
	public boolean isScrolling() {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {//get action finger down ,moved , up 

		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(ev);

			lastX 		= getX(ev);
			lastY 		= getY(ev);
			dragging 	= false;

			break;

		case MotionEvent.ACTION_MOVE: {
			float x 	= getX(ev);
			float y 	= getY(ev);
			float dx 	= x - lastX;
			float dy 	= y - lastY; 
			if (!dragging) {
				// Before a drag, lastX and lastY stay at the down point, so the test measures
				// total distance: with slop 8, moves of 5 then 10 along x start the drag on the
				// second.
				dragging = FloatMath.sqrt(dx * dx + dy * dy) >= touchSlop;
			}

			if (dragging) {
				listener.onPan(dx, dy);
				lastX = x;
				lastY = y;

				if (velocityTracker != null) velocityTracker.addMovement(ev);
			}//end of if(dragging)
		}//end of Case ACTION_MOVE
		break;

		case MotionEvent.ACTION_UP:
		{
			if(dragging){
				if(velocityTracker != null){
					lastX 		= getX(ev);
					lastY 		= getY(ev);
					velocityTracker.addMovement(ev);
					velocityTracker.computeCurrentVelocity(1000);   // velocity in pixels per second
					float velX 	=  velocityTracker.getXVelocity() ;
					float velY 	=  velocityTracker.getYVelocity() ;
					// Despite its name, this takes the larger absolute speed, so a fast move on
					// either axis is enough.
					float minVelocity = Math.max(Math.abs(velX), Math.abs(velY));
					if (minVelocity >= minFlingVelocity) {
						listener.onTransform(lastX, lastY, -velX , -velY );
					}//end of if(minVelocity )
				}	            
			}//end of if(dragging)
		}//end of ACTION_UP
		// ACTION_UP falls through to here, so the tracker is recycled after both up and cancel.
		case MotionEvent.ACTION_CANCEL:
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}//end of if(velocityTracker != null)
		}//end of switch
		return true;
	}//end of onTouchEvent

	float getX(MotionEvent e) {
		return e.getX();
	}

	float getY(MotionEvent e) {
		return e.getY();
	}

}
