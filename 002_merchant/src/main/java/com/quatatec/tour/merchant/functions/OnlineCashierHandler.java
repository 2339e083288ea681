/*
 * Opens the online cashier for MainIndexActivity by handing the raw reply body, not parsed JSON,
 * to OnlineCashierActivity as the "jumpUrl" extra. It calls cancle on any handler already in
 * activity.responseHandler, registers itself and clears the slot on finish. It shows no loading
 * view itself and only dismisses activity.loadingDialog on success or failure.
 */
package com.quatatec.tour.merchant.functions;

import android.content.Intent;
import android.util.Log;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.functions.setting.OnlineCashierActivity;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 进入线上收银台
 *
 */
final class OnlineCashierHandler extends AsyncHttpResponseHandler {
	final MainIndexActivity activity;
     OnlineCashierHandler(MainIndexActivity activity){
     	this.activity=activity;}
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.loadingDialog.dismiss();
		ToastUtil.showToast(activity, "服务器请求超时，请稍后再试");
	}
	@Override
	public void onFinish() {
		activity.responseHandler = null;
	}
	@Override
	protected void onPreExecute() {
		if (activity.responseHandler != null) {
			activity.responseHandler.cancle();
		}
		activity.responseHandler = this;
	}
	@Override
	public void onSuccess(int statusCode, String content) {
		ResponseUtil.checkResponse(content);
		activity.loadingDialog.dismiss();
		Log.v("TAG", "mycashier----->" + content);

		// No res field is inspected; any successful HTTP reply starts the cashier screen.
		Intent cashinTent = new Intent();
		cashinTent.setClass(activity, OnlineCashierActivity.class);
		cashinTent.putExtra("jumpUrl", content);
		activity.startActivity(cashinTent);
		activity.overridePendingTransition(R.anim.activity_in,
				R.anim.activity_out);
	}
}
