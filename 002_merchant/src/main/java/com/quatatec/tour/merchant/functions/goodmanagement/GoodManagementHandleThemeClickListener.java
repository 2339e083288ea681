/*
 * After the rapid-click guard, and only in modify mode, opens the theme picker for a result under
 * request code 10. The buy-number listener uses the same code, so the activity's result handling
 * receives both under that one code.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

/**
 * 
 * 商品主题设置
 * */
class GoodManagementHandleThemeClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity activity;

    GoodManagementHandleThemeClickListener(GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 商品主题设置
     * */
    @Override
    public void onClick(View v)
    {
        if (ClickGuard.isRapidClick()) {
            return;
        }
        if (activity.isModify) {
            Intent intent = new Intent();
            intent.setClass(activity, GoodThemeActivity.class);
            activity.startActivityForResult(intent, 10);
        }
    }
}
