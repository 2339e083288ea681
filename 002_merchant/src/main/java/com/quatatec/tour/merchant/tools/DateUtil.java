/*
 * Returns a Date that holds the current system time.
 */
package com.quatatec.tour.merchant.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil
{
  public static Date getCurrentDate()
  {
    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSSS");
    return new Date(System.currentTimeMillis());
  }
}
