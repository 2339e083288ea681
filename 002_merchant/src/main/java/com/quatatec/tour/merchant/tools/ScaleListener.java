package com.quatatec.tour.merchant.tools;

import android.view.ScaleGestureDetector;

final class ScaleListener
  implements ScaleGestureDetector.OnScaleGestureListener
{
  final ZoomGestureView owner;
  
  ScaleListener(ZoomGestureView paramZoomGestureView)
  {
    this.owner = paramZoomGestureView;
  }
  
  @Override
  public final boolean onScale(ScaleGestureDetector paramScaleGestureDetector)
  {
    // Forwards each incremental scale factor with the pinch focus point to the owner's listener.
    this.owner.listener.onZoom(paramScaleGestureDetector.getScaleFactor(), paramScaleGestureDetector.getFocusX(), paramScaleGestureDetector.getFocusY());
    return true;
  }
  
  @Override
  public final boolean onScaleBegin(ScaleGestureDetector paramScaleGestureDetector)
  {
    // Returning false would end this gesture.
    return true;
  }
  
  @Override
  public final void onScaleEnd(ScaleGestureDetector paramScaleGestureDetector) {}
}
