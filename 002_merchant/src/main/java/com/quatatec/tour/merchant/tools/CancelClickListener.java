/*
 * Does nothing on click, so the button only closes its dialog.
 */
package com.quatatec.tour.merchant.tools;

import android.content.DialogInterface;

final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface dialog, int which) {}
}
