package com.quatatec.tour.merchant.tools;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Adds pinch-zoom detection on top of MultiTouchFlingDetector. Every touch event goes to both
 * detectors, and scaling counts as scrolling.
 */
final class ZoomGestureDetector
  extends MultiTouchFlingDetector
{
  private final ScaleGestureDetector scaleDetector;
  /**
   * Field initializers run before the constructor body, so the listener exists when it is passed
   * to the detector.
   */
  private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);
  
  public ZoomGestureDetector(Context context)
  {
    super(context);
    this.scaleDetector = new ScaleGestureDetector(context, this.scaleListener);
  }
  
  @Override
  public final boolean isScrolling()
  {
    return this.scaleDetector.isInProgress();
  }
  
  @Override
  public final boolean onTouchEvent(MotionEvent event)
  {
    // The scale detector sees every event before the parent handles it.
    this.scaleDetector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }
}
