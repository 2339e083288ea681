/*
 * Download button handler: it closes the prompt and opens the progress dialog, which starts the
 * download, passing the stored update type.
 */
package com.quatatec.tour.merchant.tools;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	
	final AppUpdater updater;
	
	private final int updateType;
	
	 UpdateConfirmListener(AppUpdater appUpdater, int updateType) {
		updater = appUpdater;
		this.updateType = updateType;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.showProgressDialog(updateType);
	}

}
