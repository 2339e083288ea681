package com.quatatec.tour.merchant.tools;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

final class ShareLogoHandler extends AsyncHttpResponseHandler {
	@Override
	public final void onFailure(Throwable e, String errorResponse) {
		super.onFailure(e, errorResponse);
	}
	
	@Override
	public final void onFinish() {
		super.onFinish();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onSuccess(int retCode, String response) {
		// Any failure, including a null share URL, is swallowed, which can leave the response set
		// but the URL unchanged.
		try {
			ResponseUtil.checkResponse(response);
			ShareLogoHelper.shareLogoResponse = new Gson().fromJson(response, ShareLogoResponse.class);
			ShareLogoHelper.shareLogoUrl = "http://" + ShareLogoHelper.shareLogoResponse.getShareUrl().toString();
		} catch (Exception e) {
		}
	}
}
