/*
 * X509TrustManager whose client and server checks return without examining the chain, so no
 * certificate is rejected. It returns null for accepted issuers and never reads its stored
 * factory.
 */
package com.quatatec.tour.merchant.tools;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {

	final TrustAllSocketFactory socketFactory;

	TrustAllManager(TrustAllSocketFactory socketFact){
		this.socketFactory   = socketFact;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
		//do nothing - always trust
	}   	

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) {
		//do nothing - always trust
	}  

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null; 
	} 
}
