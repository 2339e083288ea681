/*
 * Handles the reply to an app version request for MainIndexActivity. On success the body is
 * logged, passed to ResponseUtil.checkResponse, then parsed by Gson into UpdataAPPResponse; only a
 * res of "0" builds an AppUpdater from the activity and the apk_file value and shows its dialog.
 * Failure, finish and pre-execute just defer to the base handler, and the activity's
 * responseHandler slot is never touched here.
 */
package com.quatatec.tour.merchant.functions;

import android.util.Log;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.response.UpdataAPPResponse;
import com.quatatec.tour.merchant.tools.AppUpdater;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 版本更新
 *
 */
final class AppUpdateHandler extends AsyncHttpResponseHandler {
    final MainIndexActivity activity;
     AppUpdateHandler(MainIndexActivity activity){
     	this.activity=activity;}
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
	}
	@Override
	public void onFinish() {
		super.onFinish();
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	public void onSuccess(int statusCode, String content) {
		Log.v("TAG", "Upcontent--->Upcontent--->"+content);
		ResponseUtil.checkResponse(content);
		UpdataAPPResponse response=new Gson().fromJson(content, UpdataAPPResponse.class);
		if(response!=null){
			if(response.getRes().equals("0")){
				AppUpdater appUpdate = new AppUpdater(activity, response.getApk_file());
				// is_update has to be an integer string, such as "1", for parseInt to accept it.
				appUpdate.showUpdateDialog(Integer.parseInt(response.getIs_update()));
			}
		}
		super.onSuccess(statusCode, content);
	}
}
