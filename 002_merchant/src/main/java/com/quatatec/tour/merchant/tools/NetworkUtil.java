package com.quatatec.tour.merchant.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil
{
  public static boolean isNetworkAvailable(Context paramContext)
  {
    // "connectivity" is Context.CONNECTIVITY_SERVICE.
    NetworkInfo localNetworkInfo = ((ConnectivityManager)paramContext.getSystemService("connectivity")).getActiveNetworkInfo();
    if ((localNetworkInfo == null) || (!localNetworkInfo.isConnected()))
    {
      // Offline triggers a dialog, so paramContext must be able to host one.
      showNetworkDialog(paramContext);
      return false;
    }
    // a roaming connection counts as available as well
    boolean bool = localNetworkInfo.isRoaming() ? true : true;
    return bool;
  }
  
  public static void showNetworkDialog(Context paramContext)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramContext);
    localBuilder.setTitle("网络提示信息");
    localBuilder.setMessage("网络不可用，如果继续，请先设置网络！");
    // Not cancelable: the user must pick a button to close it.
    localBuilder.setCancelable(false);
    localBuilder.setPositiveButton("设置", new SettingsClickListener(paramContext));
    localBuilder.setNegativeButton("取消", new CancelClickListener());
    localBuilder.create();
    localBuilder.show();
  }
}
