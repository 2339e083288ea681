/*
 * Toggles the shelf button while in modify mode. A label of "上架" becomes "下架" with issale "0", a
 * label of "下架" becomes "上架" with issale "1", and any other label is left alone.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

/**
 * 
 * 商品管理上下架操作
 * */
class GoodManagementHandleShelfClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity activity;

    GoodManagementHandleShelfClickListener(GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 上下架操作
     * */
    @Override
    public void onClick(View v)
    {
        if (ClickGuard.isRapidClick()) {
            return;
        }
        if (activity.isModify) {
            if ("上架".equals(activity.shelf.getText())) {
                activity.shelf.setText("下架");
                activity.issale = "0";
                // Both the activity's issale field and the model are set, so the two hold the same
                // value after each toggle.
                activity.model.setIssale(activity.issale);
            } else if ("下架".equals(activity.shelf.getText())) {
                activity.shelf.setText("上架");
                activity.issale = "1";
                activity.model.setIssale(activity.issale);
            }
        }
    }
}
