/*
 * Runs on the Looper thread where AppUpdater was built and applies DownloadTask's messages.
 * Message 1 copies progress into the bar. Message 2 closes the progress dialog and, if the APK
 * file exists, opens the installer. Message 3 only closes the dialog.
 */
package com.quatatec.tour.merchant.tools;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class UpdateHandler extends Handler {
	final AppUpdater updater;
	
    UpdateHandler(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                updater.progressBar.setProgress(updater.progress);
                break;

            case 2:
            	updater.progressDialog.dismiss();

                // install the downloaded package
                File l_file = new File(Environment.getExternalStorageDirectory(), "tourCustomer/tourCustomer.apk");
                if (l_file.exists()) {
                    Intent l_intent = new Intent(Intent.ACTION_VIEW);
                    l_intent.setDataAndType(Uri.parse("file://" + l_file.toString()),
                        "application/vnd.android.package-archive");
                    updater.context.startActivity(l_intent);
                }

                break;

            case 3:
                updater.progressDialog.dismiss();
                break;

            default:
                break;

        }
	}

}
