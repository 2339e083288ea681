/*
 * Closes the GoodStyleActivity when clicked, then sets back_in and back_out as the closing
 * animation by calling overridePendingTransition right after finish.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.R;

/**
 *
 * @description: 退出按钮监听事件
 */

class BackClickListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    BackClickListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

}
