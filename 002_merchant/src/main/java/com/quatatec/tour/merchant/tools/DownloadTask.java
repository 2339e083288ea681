package com.quatatec.tour.merchant.tools;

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

    		File file = new File("/sdcard/tourCustomer/");
    		if (!file.exists()) {
    		    file.mkdir();
    		}

			File apkFile = new File("/sdcard/tourCustomer/tourCustomer.apk");
    		FileOutputStream fos = new FileOutputStream(apkFile);

    		int count = 0;
    		byte buf[] = new byte[1024];

    		do {
    			int numRead = is.read(buf);
    			count += numRead;
    			updater.progress = (int) (((float) count / length) * 100);

    			updater.handler.sendEmptyMessage(1);
    			if (numRead <= 0) {
    				updater.handler.sendEmptyMessage(2);
    				break;
    			}

    			fos.write(buf, 0, numRead);
    		} while (!updater.cancelled);

    		fos.close();
    		is.close();

    	} catch (MalformedURLException e) {
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}

    }

}
