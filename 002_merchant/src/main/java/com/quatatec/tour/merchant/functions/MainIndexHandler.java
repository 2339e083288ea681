/*
 * Loads the home page data for MainIndexActivity and takes part in the activity's
 * one-request-at-a-time scheme. Before sending, it calls cancle on whatever handler sits in
 * activity.responseHandler, shows loading and registers itself; onFinish clears the slot and hides
 * loading. A reply with res "0" stores the shop level and calls showMainIndexInfo; any other res,
 * or an exception, shows a failed-load toast.
 */
package com.quatatec.tour.merchant.functions;

import android.util.Log;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.response.MainIndexResponse;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 获取首页信息
 *
 */
final class MainIndexHandler extends AsyncHttpResponseHandler {
	final MainIndexActivity activity;
     MainIndexHandler(MainIndexActivity activity){
     	this.activity=activity;}
	@Override
	public void onFailure(Throwable error) {
		ToastUtil.showToast(activity, "服务器请求超时，请稍后再试");
		activity.hideLoading();
	}
	@Override
	public void onFinish() {
		activity.responseHandler = null;
		activity.hideLoading();
	}
	@Override
	protected void onPreExecute() {
		if (activity.responseHandler != null) {
			activity.responseHandler.cancle();
		}
		activity.showLoading();
		activity.responseHandler = this;
	}
	@Override
	public void onSuccess(int statusCode, String content) {
		Log.v("TAG", "getIndexinfo----->" + content);
		ResponseUtil.checkResponse(content);
		// The empty object is replaced by fromJson below, so an empty body leaves
		// mainIndexResponse null and no toast appears.
		activity.mainIndexResponse = new MainIndexResponse();
		try {
			activity.mainIndexResponse = new Gson().fromJson(content,
					MainIndexResponse.class);
			if (activity.mainIndexResponse != null) {
				if (activity.mainIndexResponse.getRes().equals("0")) {
					// The level is stored before showMainIndexInfo runs.
					activity.userLevel = activity.mainIndexResponse.getShopInfo().getLevel();
					activity.showMainIndexInfo();
				} else {
					ToastUtil.showToast(activity, "首页数据加载失败");
				}
			}
		} catch (Exception e) {
			// Parse errors and a missing shopInfo end here, shown as a failed load.
			e.printStackTrace();
			ToastUtil.showToast(activity, "首页数据加载失败");
		}
	}
}
