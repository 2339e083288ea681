/*
 * Opens the goods specification screen for the activity's goodId, marks the source with
 * activityTag 2, and plays the custom slide animation.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ClickGuard;

/**
 * 
 * 商品详情入口
 * */
class GoodManagementHandleSpecificClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity activity;

    GoodManagementHandleSpecificClickListener(GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 商品详情
     * */
    @Override
    public void onClick(View v)
    {
        if (ClickGuard.isRapidClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, GoodSpecificActivity.class);
        intent.putExtra("goodsid", activity.goodId);
        intent.putExtra("activityTag", 2); //从商品管理入口
        Log.v("TAG", "goodsid------>" + activity.goodId);
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to replace the default
        // transition. The screen is opened with plain startActivity, so no result comes back.
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
}
