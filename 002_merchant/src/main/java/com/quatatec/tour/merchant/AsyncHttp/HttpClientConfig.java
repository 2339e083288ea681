/*
 * Holds the base URL prefixed to relative paths and configures the shared client.
 */
package com.quatatec.tour.merchant.AsyncHttp;

import android.util.Log;

import com.quatatec.tour.merchant.tools.PersistentCookieStore;
import com.loopj.android.http.AsyncHttpClient;

public class HttpClientConfig {
	
	public static String BASE_URL = "https://api.merchant.example/index.php/Home/";
	
	public static String getAbsoluteUrl(String relativeUrl) {
		Log.v("TAG", "URL------>"+BASE_URL + relativeUrl);
		return BASE_URL + relativeUrl;
	}

	/**
	 * 初始化HttpClient
	 * 
	 * @param client
	 */
	public static void initHttpClient(AsyncHttpClient client) {
		// Timeout in milliseconds: 10000 is 10 seconds.
		client.setTimeout(10000);
		client.setCookieStore(new PersistentCookieStore());
	}
	

	public static void setHeader(AsyncHttpClient client) {
		// Clearing first stops headers accumulating across repeated calls.
		client.cleanHeader();
		client.addHeader("UserAgent", "android");
	}



}
