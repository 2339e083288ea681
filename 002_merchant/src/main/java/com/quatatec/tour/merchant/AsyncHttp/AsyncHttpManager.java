/*
 * Sends GET and POST requests through one shared client, first turning a Bundle (via
 * getParamsFrameBundle) or a request object (via ModelUtil reflection) into RequestParams. Both
 * paths end in the RequestParams overloads, which reset headers through HttpClientConfig and
 * prefix the relative path with its base URL. The client is set up once, in the static block,
 * before any request is sent.
 */
package com.quatatec.tour.merchant.AsyncHttp;

import android.os.Bundle;
import android.util.Log;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Set;

public class AsyncHttpManager {

	/**
	 * One instance serves every call, so its timeout, cookie store and headers apply to all
	 * requests.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	static {
		// Runs once at class load, before initHttpClient adds timeout and cookie store.
		client.setSSLSocketFactory(HttpClientHelper.getSocketFactory());
		HttpClientConfig.initHttpClient(client);
	}

	/**
	 * get方法
	 * 
	 * @param url
	 * @param req
	 * @param res
	 */
	public static void get(String url, Bundle req, AsyncHttpResponseHandler res) {
		get(url, getParamsFrameBundle(req), res);
	}

	public static void get(String url, BaseRequest req, AsyncHttpResponseHandler res) {
		get(url, ModelUtil.getRequestParamsFromObject(req), res);
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler res) {
		// Headers are cleared and re-added before each send, so requests carry only what setHeader
		// adds.
		HttpClientConfig.setHeader(client);
		client.get(HttpClientConfig.getAbsoluteUrl(url), params, res);
	}

	public static AsyncHttpClient getClient() {
		return client;
	}

	/** 直接传URL */
	public static void getDirectUrl(String url, RequestParams req, AsyncHttpResponseHandler res) {
		// Unlike the other senders, the URL is used as given, without the base URL prefix.
		HttpClientConfig.setHeader(client);
		client.get(url, req, res);
	}

	/**
	 * Bundle to RequestParams
	 * 
	 * @param bundle
	 * @return
	 */
	public static RequestParams getParamsFrameBundle(Bundle bundle) {
		RequestParams params = new RequestParams();
		if (bundle != null) {
			Set<String> keySet = bundle.keySet();
			for (String key : keySet) {
				Object object = bundle.get(key);
				// A null bundle value is still put as a key with a null value; others become their
				// String.valueOf form, e.g. 3 becomes "3".
				String value = null;
				if (object != null) {
					value = String.valueOf(object);
				}
				params.put(key, value);
			}
		}
		return params;
	}

	/**
	 * post方式发起请求
	 * 
	 * @param url
	 * @param bundle
	 * @param res
	 */
	public static void post(String url, Bundle bundle, AsyncHttpResponseHandler res) {
		post(url, getParamsFrameBundle(bundle), res);
	}

	public static void post(String url, BaseRequest req, AsyncHttpResponseHandler res) {
		post(url, ModelUtil.getRequestParamsFromObject(req), res);
	}

	/**
	 * 
	 * @param url
	 * @param params
	 * @param res
	 */
	public static void post(String url, RequestParams params, AsyncHttpResponseHandler res) {
		Log.v("TAG", "post:" + url);
		HttpClientConfig.setHeader(client);
		client.post(HttpClientConfig.getAbsoluteUrl(url), params, res);
	}
	
	
}
