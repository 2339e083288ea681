/*
 * Passes each possible result point that a ZXing decoder reports straight to the viewfinder view,
 * which collects it for drawing; nothing is filtered or transformed.
 */
package com.quatatec.tour.merchant.views;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ResultPointForwarder implements ResultPointCallback {

  private final ViewfinderView viewfinder;

  public ResultPointForwarder(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public final void foundPossibleResultPoint(ResultPoint point) {
    this.viewfinder.addPossiblePoint(point);
  }

}
