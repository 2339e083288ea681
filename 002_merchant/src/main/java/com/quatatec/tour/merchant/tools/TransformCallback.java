package com.quatatec.tour.merchant.tools;

/**
 * Callbacks for pan, fling-style transform and pinch-zoom gestures.
 */
public interface TransformCallback
{
  void onPan(float dx, float dy);
  
  void onTransform(float startX, float startY, float velocityX, float velocityY);
  
  void onZoom(float scaleFactor, float focusX, float focusY);
}
