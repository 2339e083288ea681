/*
 * Streams the APK at the updater's URL into tourCustomer/tourCustomer.apk on external storage and
 * reports through the updater's handler. It sends message 1 after every read, 2 when the stream
 * ends, and 3 on a bad URL or an I/O error.
 */
package com.quatatec.tour.merchant.tools;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable {
	final AppUpdater updater;
	
    DownloadTask(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	@Override
	public final void run() {
    	try {
			URL url = new URL(updater.apkUrl);
    		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    		conn.connect();
    		int length = conn.getContentLength();
    		InputStream is = conn.getInputStream();

    		File file = new File(Environment.getExternalStorageDirectory(), "tourCustomer/");
    		if (!file.exists()) {
    		    file.mkdir();
    		}

			File apkFile = new File(Environment.getExternalStorageDirectory(), "tourCustomer/tourCustomer.apk");
    		FileOutputStream fos = new FileOutputStream(apkFile);

    		int count = 0;
    		byte buf[] = new byte[1024];

    		do {
    			int numRead = is.read(buf);
    			count += numRead;
    			// Percentage of Content-Length: for example, 51200 of 204800 bytes gives 25. The
    			// final read returns -1, so count ends one below the total.
    			updater.progress = (int) (((float) count / length) * 100);

    			updater.handler.sendEmptyMessage(1);
    			if (numRead <= 0) {
    				updater.handler.sendEmptyMessage(2);
    				break;
    			}

    			fos.write(buf, 0, numRead);
    		} while (!updater.cancelled);

    		// Reached either at the end of the stream or after a cancel; a cancel sends no message
    		// 2, so installation never starts.
    		fos.close();
    		is.close();

    	} catch (MalformedURLException e) {
    		e.printStackTrace();
    		updater.handler.sendEmptyMessage(3);
    	} catch (IOException e) {
    		e.printStackTrace();
    		// 下载失败：关闭进度框
    		updater.handler.sendEmptyMessage(3);
    	}

    }

}
