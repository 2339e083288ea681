/*
 * Handles the back button of the goods detail screen. After the rapid-click guard, it closes the
 * activity only when the activity's imageCount is above zero; otherwise it shows a toast and the
 * screen stays open.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.ToastUtil;

/**
 * 
 * 商品详情-返回上一页
 * */
class GoodManagementHandleBackClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity activity;

    GoodManagementHandleBackClickListener(GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 返回上一页
     * */
    @Override
    public void onClick(View v)
    {
        if (ClickGuard.isRapidClick()) {
            return;
        }
        if (activity.imageCount == 0) {
            ToastUtil.showToast(activity, "图片不能为空");
            return;
        }
        activity.finish();
    }
}
