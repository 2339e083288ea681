/*
 * Handles the prompt's later button by closing the dialog; the stored updater is never read.
 */
package com.quatatec.tour.merchant.tools;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;
	
	 DismissListener(AppUpdater appUpdater) {
		updater = appUpdater;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
