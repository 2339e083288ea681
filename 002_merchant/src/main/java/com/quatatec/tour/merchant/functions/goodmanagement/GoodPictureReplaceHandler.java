/*
 * Handles the response of replacing an existing goods picture with a local file carried by the
 * UpLoadGoodImg request. Its pre-execute and finish hooks cancel any request in the activity's
 * mHttpHandler slot, take the slot, and toggle the loading view. A successful response draws the
 * local file into the view stored under activity.getTag() in fileMap. A rejected or unparsable
 * response, or a network failure, only shows a toast.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.widget.ImageView;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.AsyncHttp.request.UpLoadGoodImg;
import com.quatatec.tour.merchant.tools.ImageLoadUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 
 * 修改图片请求结果
 * */
class GoodPictureReplaceHandler extends AsyncHttpResponseHandler
{
    final GoodManagementHandleActivity activity;
    private final UpLoadGoodImg goodImg;

    GoodPictureReplaceHandler(
        GoodManagementHandleActivity activity,
        UpLoadGoodImg goodImg)
    {
        this.activity = activity;
        this.goodImg = goodImg;
    }

    @Override
    public void onFailure(Throwable error, String content)
    {
        ToastUtil.showToast(activity.getApplicationContext(),
            "网络请求超时,图片修改失败");
    }

    @Override
    public void onFinish()
    {
        activity.hideLoadingView();
        activity.mHttpHandler = null;
    }

    @Override
    protected void onPreExecute()
    {
        if (activity.mHttpHandler != null) {
            activity.mHttpHandler.cancle();
        }
        activity.mHttpHandler = this;
        activity.showLoadingView();
    }

    @Override
    public void onSuccess(int statusCode, String content)
    {
        // checkResponse sits before the try, so anything it throws escapes onSuccess instead of
        // producing the failure toast.
        ResponseUtil.checkResponse(content);
        try {
            BaseResponse response = new Gson()
                    .fromJson(content, BaseResponse.class);
            // Unlike an added picture, a replaced one keeps its id, its fileMap key and the
            // imageCount; only its displayed image changes.
            if (response.resOk()) {
                ToastUtil.showToast(activity.getApplicationContext(), "图片修改成功");
                // The view is found under activity.getTag(), and the local file is shown only after
                // the server confirms.
                ImageView imageView = activity.fileMap
                        .get(activity.getTag() + "");
                ImageLoadUtil.displayLocalImage(this.goodImg
                        .getFile().getPath(), imageView);
            } else {
                ToastUtil.showToast(activity.getApplicationContext(),
                    "图片修改失败");
            }
        } catch (Exception e) {
            ToastUtil.showToast(activity.getApplicationContext(),
                "图片修改失败");
        }

    }
}
