package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

/**
 * 
 * 退款方式选项操作
 * */
class GoodManagementHandleRefundClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity owner;

    GoodManagementHandleRefundClickListener(GoodManagementHandleActivity activity)
    {
        this.owner = activity;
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
        if (owner.isModify) {
            // Only in edit mode. The "2" is passed with the three refund choices that the shared
            // popup shows.
            owner.showSendTypePopWindow("2", "有效期内可退", "过期自动退", "不支持退款");
        }
    }
}
