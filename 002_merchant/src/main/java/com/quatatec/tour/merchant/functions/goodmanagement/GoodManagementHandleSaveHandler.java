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
    /**
     * Handles the save reply. The model given here is what the page is refreshed with on success.
     */
    final GoodManagementHandleActivity owner;
    private final UpdataProductModel model;
    BaseResponse baseResponse = null;

    GoodManagementHandleSaveHandler(
        GoodManagementHandleActivity activity,
        UpdataProductModel model)
    {
        this.owner = activity;
        this.model = model;
    }

    @Override
    public void onFailure(Throwable error, String content)
    {
        ToastUtil.showToast(owner.getApplicationContext(), "网络请求超时,请稍候再试");
        // Any failed save closes the page, so unsaved edits are dropped.
        owner.finish();
    }

    @Override
    public void onFinish()
    {
        owner.hideLoadingView();
        // Freeing the slot lets the next request start without cancelling this one.
        owner.mHttpHandler = null;
    }

    @Override
    protected void onPreExecute()
    {
        // Only one request is tracked at a time: a handler still in the slot is cancelled before
        // this one takes it.
        if (owner.mHttpHandler != null) {
            owner.mHttpHandler.cancle();
        }
        owner.mHttpHandler = this;
        owner.showLoadingView();
    }

    @Override
    public void onSuccess(int statusCode, String content)
    {
        System.out.println(content);
        System.out.println(this.model.toString());
        baseResponse = new Gson().fromJson(content, BaseResponse.class);
        if (baseResponse.resOk()) {
         // 更新成功，刷新页面
            owner.updatePage(this.model);

            ToastUtil.showToast(owner.getApplicationContext(), "保存成功");

            owner.supportLayout.setVisibility(View.VISIBLE);

            owner.titletext.setText("商品详情");

            owner.modify.setVisibility(View.VISIBLE);
            owner.save.setVisibility(View.GONE);

            owner.modify.setEnabled(true);
            owner.save.setEnabled(false);
            owner.isModify = false;

        } else {
            // On a failed reply edit mode stays on, so the user can save again.
            ToastUtil.showToast(owner.getApplicationContext(), "保存失败");
        }
    }
}
