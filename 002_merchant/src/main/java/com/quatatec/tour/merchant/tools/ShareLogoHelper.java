/*
 * Holds the share URL fetched from the server and writes the bundled share_logo drawable as a PNG
 * into the cache directory. requestShareLogo only starts the async call; ShareLogoHandler fills
 * the static fields later, so shareLogoUrl stays null until a successful response.
 */
package com.quatatec.tour.merchant.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.quatatec.tour.merchant.App;
import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;
import com.quatatec.tour.merchant.GlobalConfig;
import com.quatatec.tour.merchant.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 取得服务器端logo辅助类
 * 
 * 
 */
public final class ShareLogoHelper {
	//logo url
	public static String shareLogoUrl = null;
	//response
	static ShareLogoResponse shareLogoResponse = null;
	
	public static void saveShareLogo() {
		try {
			//load share logo
			Bitmap shareLogo = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.share_logo);
			 
			File file1 = new File(GlobalConfig.cachePath);
			if (!file1.exists()) {
				try {
					file1.mkdirs();
				} catch (Exception e) {}
			}
			
			// Built by plain concatenation, so cachePath must end with a separator.
			String path = GlobalConfig.cachePath + "share_logo.png"; 
			File file = new File(path);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (Exception e) {}
			}
			
			file1.createNewFile();
			try (FileOutputStream fos = new FileOutputStream(file)) {
				// PNG is lossless, so the quality value 100 has no effect.
				shareLogo.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 请求取得服务器端logo
	 */
	public static void requestShareLogo(BaseRequest baseRequest) {
		try {
			APIClient.getShareLogo(baseRequest, new ShareLogoHandler());
			
		} catch (Exception e) {
			Log.v("TAG", "" + e);
		}
	}
}
