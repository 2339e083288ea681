package com.quatatec.tour.merchant.tools;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ZoomGestureView
  extends MultiTouchFlingDetector
{
  private final ScaleGestureDetector scaleDetector;
  private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);
  
  public ZoomGestureView(Context paramContext)
  {
    super(paramContext);
    this.scaleDetector = new ScaleGestureDetector(paramContext, this.scaleListener);
  }
  
  @Override
  public final boolean isScrolling()
  {
    // True only while a pinch is in progress.
    return this.scaleDetector.isInProgress();
  }
  
  @Override
  public final boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // Every event goes to the scale detector before the superclass, so both see the full stream.
    this.scaleDetector.onTouchEvent(paramMotionEvent);
    return super.onTouchEvent(paramMotionEvent);
  }
}
