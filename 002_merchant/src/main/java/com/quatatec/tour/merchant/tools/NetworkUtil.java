/*
 * Checks for an active, connected network. When there is none, it shows a modal dialog that offers
 * the network settings.
 */
package com.quatatec.tour.merchant.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil
{
  public static boolean isNetworkAvailable(Context context)
  {
    NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    if ((networkInfo == null) || (!networkInfo.isConnected()))
    {
      // Offline triggers a dialog, so context must be able to host one.
      showNetworkDialog(context);
      return false;
    }
    // a roaming connection counts as available as well
    return true;
  }
  
  public static void showNetworkDialog(Context context)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle("网络提示信息");
    builder.setMessage("网络不可用，如果继续，请先设置网络！");
    // The dialog cannot be dismissed with back or an outside touch, so the user must pick a
    // button.
    builder.setCancelable(false);
    // The settings listener receives the context so it can act on it once the button is pressed.
    builder.setPositiveButton("设置", new SettingsClickListener(context));
    // The cancel listener does nothing, and the dialog just closes.
    builder.setNegativeButton("取消", new CancelClickListener());
    builder.create();
    builder.show();
  }
}
