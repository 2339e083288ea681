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

  SettingsClickListener(Context context)
  {
    this.context = context;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
    // A non-activity context needs a new task to start the settings screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(intent);
  }
}
