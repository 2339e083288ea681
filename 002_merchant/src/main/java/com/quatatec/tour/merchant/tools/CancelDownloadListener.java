/*
 * Cancel button handler: it closes the progress dialog and sets cancelled, which ends
 * DownloadTask's read loop after the current chunk.
 */
package com.quatatec.tour.merchant.tools;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;
	
	 CancelDownloadListener(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.cancelled = true;
	}
}
