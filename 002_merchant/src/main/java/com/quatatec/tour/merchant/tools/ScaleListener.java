package com.quatatec.tour.merchant.tools;

import android.view.ScaleGestureDetector;

/**
 * Forwards each scale step to the owner's zoom callback with the focus point.
 */
final class ScaleListener
  implements ScaleGestureDetector.OnScaleGestureListener
{
  final ZoomGestureDetector owner;
  
  ScaleListener(ZoomGestureDetector owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final boolean onScale(ScaleGestureDetector detector)
  {
    this.owner.listener.onZoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    // Returning true makes the detector reset its base, so each factor is relative to the previous
    // event.
    return true;
  }
  
  @Override
  public final boolean onScaleBegin(ScaleGestureDetector detector)
  {
    // Accepting the start lets the gesture continue.
    return true;
  }
  
  @Override
  public final void onScaleEnd(ScaleGestureDetector detector) {}
}
