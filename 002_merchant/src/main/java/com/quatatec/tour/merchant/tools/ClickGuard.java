package com.quatatec.tour.merchant.tools;

/**
 * Reports whether a click comes within 500 ms of the last accepted click, using one static
 * timestamp.
 */
public final class ClickGuard
{
  private static long lastClickTime = 0L;
  
  public static boolean isRapidClick()
  {
    long now = System.currentTimeMillis();
    long elapsed = now - lastClickTime;
    // A zero or negative gap counts as a new click. Clicks at 1000 and 1300 give 300, which is
    // rapid, and the time is not updated. Later clicks are still measured from 1000.
    if (0L < elapsed) {
      if (elapsed < 500L) {
        return true;
      }
    }
    lastClickTime = now;
    return false;
  }
}
