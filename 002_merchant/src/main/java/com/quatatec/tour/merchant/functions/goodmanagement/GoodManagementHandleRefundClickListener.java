/*
 * Refund-option button. After the rapid-click guard, and only in modify mode, it asks the activity
 * to show its option popup with type "2" and the three refund choices as labels.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

/**
 * 
 * 退款方式选项操作
 * */
class GoodManagementHandleRefundClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity activity;

    GoodManagementHandleRefundClickListener(GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 退款方式选项操作
     * */
    @Override
    public void onClick(View v)
    {
        if (ClickGuard.isRapidClick()) {
            return;
        }
        if (activity.isModify) {
            activity.showSendTypePopWindow("2", "有效期内可退", "过期自动退", "不支持退款");
        }
    }
}
