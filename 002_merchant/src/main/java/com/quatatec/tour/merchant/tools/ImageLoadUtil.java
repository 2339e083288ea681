package com.quatatec.tour.merchant.tools;

import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import com.quatatec.tour.merchant.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageLoadUtil
{
  /**
   * Resolved once, when the class loads.
   */
  public static String photoDir = Environment.getExternalStorageDirectory() + "/merchant_photo/";
  
  public static void displayLocalImage(String paramString, ImageView paramImageView)
  {
    // paramString is a filesystem path; the prefix makes it a file URI for the loader. Empty URIs
    // show the default background.
    ImageLoader.getInstance().displayImage("file:///" + paramString, paramImageView, new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true).showImageForEmptyUri(R.drawable.deful_bg).handler(new Handler()).build());
  }
  
  /**
   * Takes a URL with a scheme, a local path ("/..."), or a server path without "http://".
   */
  public static void displayImage(String paramString, ImageView paramImageView)
  {
    if ((paramString != null) && (paramString.startsWith("/"))) {
      displayLocalImage(paramString, paramImageView);
      return;
    }
    if ((paramString != null) && (paramString.length() > 0) && (!paramString.contains("://"))) {
      paramString = "http://" + paramString;
    }
    ImageLoader.getInstance().displayImage(paramString, paramImageView, new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true).showImageForEmptyUri(R.drawable.deful_bg).handler(new Handler()).build());
  }
}
