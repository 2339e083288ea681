package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

/**
 * 
 * 商品管理上下架操作
 * */
class GoodManagementHandleShelfClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity owner;

    GoodManagementHandleShelfClickListener(GoodManagementHandleActivity activity)
    {
        this.owner = activity;
    }

    /**
     * 上下架操作
     * */
    @Override
    public void onClick(View v)
    {
        // Rapid repeated taps are ignored, so one press flips the sale state only once.
        if (ClickGuard.isRapidClick()) {
            return;
        }
        if (owner.isModify) {
            // Label and issale change together: showing 上架 sets "0", showing 下架 sets "1". Any
            // other label, or being outside edit mode, changes nothing.
            if ("上架".equals(owner.shelf.getText())) {
                owner.shelf.setText("下架");
                owner.issale = "0";
                owner.model.setIssale(owner.issale);
            } else if ("下架".equals(owner.shelf.getText())) {
                owner.shelf.setText("上架");
                owner.issale = "1";
                owner.model.setIssale(owner.issale);
            }
        }
    }
}
