package com.quatatec.tour.merchant.tools;

public abstract interface TransformCallback
{
  public abstract void onPan(float paramFloat1, float paramFloat2);
  
  public abstract void onTransform(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4);
  
  /**
   * Receives the scale factor, then the focus x and y.
   */
  public abstract void onZoom(float paramFloat1, float paramFloat2, float paramFloat3);
}
