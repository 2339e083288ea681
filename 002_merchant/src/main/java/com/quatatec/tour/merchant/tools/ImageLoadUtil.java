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
  
  public static void displayLocalImage(String path, ImageView imageView)
  {
    // The path is a filesystem path; the prefix makes it a file URI for the loader. Empty URIs
    // show the default background.
    ImageLoader.getInstance().displayImage("file:///" + path, imageView, new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true).showImageForEmptyUri(R.drawable.deful_bg).handler(new Handler()).build());
  }
  
  /**
   * Takes a URL with a scheme, a local path ("/..."), or a server path without "http://".
   */
  public static void displayImage(String url, ImageView imageView)
  {
    if ((url != null) && (url.startsWith("/"))) {
      displayLocalImage(url, imageView);
      return;
    }
    if ((url != null) && (url.length() > 0) && (!url.contains("://"))) {
      url = "http://" + url;
    }
    ImageLoader.getInstance().displayImage(url, imageView, new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true).showImageForEmptyUri(R.drawable.deful_bg).handler(new Handler()).build());
  }
}
