package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;
import android.widget.ImageView;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

class GoodPictureDeleteHandler extends
		AsyncHttpResponseHandler {
	
	final GoodManagementHandleActivity activity;
	
	GoodPictureDeleteHandler(GoodManagementHandleActivity activity,
			ImageView view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	private final ImageView view;

	/**
	 * Server request failed, so the picture view stays in place and the count is unchanged.
	 */
	@Override
	public void onFailure(Throwable error, String content) {
		activity.pictureLayout.postInvalidate();
		ToastUtil.show(activity.getApplicationContext(), "服务器请求超时，请稍后再试");
	}

	@Override
	public void onFinish() {
		// Clearing mHttpHandler on finish lets the next request start without cancelling anything.
		activity.hideLoadingView();
		activity.mHttpHandler = null;
	}

	@Override
	protected void onPreExecute() {
		// Only one request is tracked at a time, so any request still pending is cancelled before
		// this one registers.
		if (activity.mHttpHandler != null) {
			activity.mHttpHandler.cancle();
		}
		activity.mHttpHandler = this;
		activity.showLoadingView();
	};

	@Override
	public void onSuccess(int statusCode, String content) {
		Gson gson = new Gson();
		BaseResponse response = gson.fromJson(content, BaseResponse.class);
		if (response.resOk()) {
			// The count drops and the view, its fileMap key and its id are removed only after the
			// server confirms the delete, keeping imageCount equal to the pictures shown.
			activity.imageCount--;
			ToastUtil.show(activity.getApplicationContext(), "商品图片删除成功");
			activity.pictureLayout.removeView(view);
			activity.fileMap.remove(view.getId() + "");
			activity.imageIds.remove(view.getId() + "");
			// Below five pictures again, so another one may be added.
			activity.addPic.setVisibility(View.VISIBLE);
			activity.pictureLayout.postInvalidate();
		} else {
			ToastUtil.show(activity.getApplicationContext(), "数据错误");
			activity.pictureLayout.postInvalidate();
		}
	}
}
