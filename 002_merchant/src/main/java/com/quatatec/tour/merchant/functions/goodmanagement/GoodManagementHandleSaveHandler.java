/*
 * Handles the response of the goods save request built from an UpdataProductModel. Like the other
 * handlers, it cancels the request held in mHttpHandler, takes its place and shows loading before
 * sending, then hides loading and clears the slot when done. When resOk holds, it passes the model
 * to updatePage and returns the screen to read-only detail mode; otherwise it only shows a failure
 * toast.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.UpdataProductModel;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 
 * 数据请求结果回调
 * */
class GoodManagementHandleSaveHandler extends AsyncHttpResponseHandler
{
    final GoodManagementHandleActivity activity;
    private final UpdataProductModel model;
    BaseResponse baseResponse = null;

    GoodManagementHandleSaveHandler(
        GoodManagementHandleActivity activity,
        UpdataProductModel model)
    {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onFailure(Throwable error, String content)
    {
        ToastUtil.showToast(activity.getApplicationContext(), "网络请求超时,请稍候再试");
        // A network failure closes the whole activity, not just the save attempt.
        activity.finish();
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
        System.out.println(content);
        System.out.println(this.model.toString());
        baseResponse = new Gson().fromJson(content, BaseResponse.class);
        if (baseResponse.resOk()) {
         // 更新成功，刷新页面
            activity.updatePage(this.model);

            ToastUtil.showToast(activity.getApplicationContext(), "保存成功");

            // Success also makes supportLayout visible, then swaps the Modify and Save buttons and
            // clears isModify, which makes the listeners that check isModify ignore further taps.
            activity.supportLayout.setVisibility(View.VISIBLE);

            activity.titletext.setText("商品详情");

            activity.modify.setVisibility(View.VISIBLE);
            activity.save.setVisibility(View.GONE);

            activity.modify.setEnabled(true);
            activity.save.setEnabled(false);
            activity.isModify = false;

        } else {
            ToastUtil.showToast(activity.getApplicationContext(), "保存失败");
        }
    }
}
