package com.quatatec.tour.merchant.AsyncHttp;

import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLSocketFactory;

import com.quatatec.tour.merchant.tools.TrustAllSocketFactory;

/**
 * Hands the SSL socket factory to AsyncHttpManager.
 */
public class HttpClientHelper {

	private static SSLSocketFactory socketFactory;

	/**
	 * TrustAllSocketFactory on an empty key store; the stock factory when it can't be built.
	 */
	public static synchronized SSLSocketFactory getSocketFactory() {
		if (socketFactory == null) {
			try {
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				trustStore.load(null, null);
				socketFactory = new TrustAllSocketFactory(trustStore);
			} catch (Exception e) {
				e.printStackTrace();
				socketFactory = SSLSocketFactory.getSocketFactory();
			}
		}
		return socketFactory;
	}
}
