/*
 * Cancel option of the picture popup. After the rapid-click guard it dismisses pWindow without
 * starting any picker, and it leaves the field itself set.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

/**
 * 
 * 取消弹窗
 * */
class GoodPictureCancelClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity activity;

    GoodPictureCancelClickListener(GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 取消弹窗
     * */
    @Override
    public void onClick(View v)
    {
        if (ClickGuard.isRapidClick()) {
            return;
        }
        activity.pWindow.dismiss();
    }
}
