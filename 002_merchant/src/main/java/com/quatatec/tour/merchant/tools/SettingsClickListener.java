package com.quatatec.tour.merchant.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "设置" button of the network dialog: opens the system network settings.
 */
final class SettingsClickListener
  implements DialogInterface.OnClickListener
{
  private final Context context;

  SettingsClickListener(Context paramContext)
  {
    this.context = paramContext;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
    // A non-activity context needs a new task to start the settings screen.
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }
}
