/*
 * Interprets the online-opening status reply for MainIndexActivity and routes the merchant on from
 * it. The parsed result stays in activity.openOnlineResult. Res 0 dismisses the loading dialog and
 * calls loadCashierInfo, res 11 and 12 open CheckOnlineActivity with a checkbankstate marker and
 * the submit time, and any other code shows the server's msg as a toast. onPreExecute does not
 * store this handler anywhere, yet onFinish empties the activity's shared responseHandler slot.
 */
package com.quatatec.tour.merchant.functions;

import android.content.Intent;
import android.os.Bundle;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.response.CheckOfOpenOnlineResultRespens;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.userinfo.CheckOnlineActivity;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 查询开通线上状态
 *
 */
final class CheckOpenStatusHandler extends AsyncHttpResponseHandler {
	final MainIndexActivity activity;
	 CheckOpenStatusHandler(MainIndexActivity activity){
		 this.activity=activity;}
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		// Failure closes the loading dialog before the timeout toast; on success each branch below
		// dismisses it separately.
		activity.loadingDialog.dismiss();
		ToastUtil.showToast(activity, "服务器请求超时，请稍后再试");
	}
	@Override
	public void onFinish() {
		activity.responseHandler = null;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	public void onSuccess(int statusCode, String content) {
		ResponseUtil.checkResponse(content);
		System.out.println("---------银行那边查询开户状态---------》" + content);

		// The result is kept on the activity; a null parse (for example a body of white space) skips every
		// branch below.
		activity.openOnlineResult = new Gson().fromJson(content,
				CheckOfOpenOnlineResultRespens.class);
		if (activity.openOnlineResult != null) {
			if (activity.openOnlineResult.getRes() == 0) {
				activity.loadingDialog.dismiss();
				activity.loadCashierInfo();

			} else if(activity.openOnlineResult.getRes() == 11) {
				activity.loadingDialog.dismiss();
				Intent refuInten = new Intent();
				refuInten.setClass(activity, CheckOnlineActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("checkbankstatedata",
						activity.openOnlineResult);
				mBundle.putSerializable("submit_time", activity.openOnlineResult.getSubmit_time());
				// Code 11 sends the marker "jujue" plus the whole result object under
				// "checkbankstatedata", so the next screen gets the full response as well as the
				// submit time.
				mBundle.putString("checkbankstate", "jujue");
				refuInten.putExtras(mBundle);
				activity.startActivity(refuInten);
				activity.overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);
			} else if(activity.openOnlineResult.getRes() == 12){
				activity.loadingDialog.dismiss();
				Intent shenhezhong = new Intent();
				shenhezhong.setClass(activity, CheckOnlineActivity.class);
				Bundle mBundle2 = new Bundle();
				// Code 12 sends only the marker "shenhezhong" and the submit time; unlike code 11,
				// no result object is attached.
				mBundle2.putString("checkbankstate", "shenhezhong");
				mBundle2.putSerializable("submit_time", activity.openOnlineResult.getSubmit_time());
				shenhezhong.putExtras(mBundle2);
				activity.startActivity(shenhezhong);
				activity.overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);
			} else{
				activity.loadingDialog.dismiss();
				// Any other res, for example 5, shows the server's msg text and stays on this
				// screen.
				ToastUtil.showToast(activity, activity.openOnlineResult.getMsg());
			}
		}

	}
}
