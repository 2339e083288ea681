/*
 * Back-button handler for RecommendListActivity. It finishes the activity and then sets the
 * back_in/back_out transition.
 */
package com.quatatec.tour.merchant.functions.recommend;

import android.view.View;

import com.quatatec.tour.merchant.R;

final class RecommendListBackListener implements View.OnClickListener {
    final RecommendListActivity activity;

    RecommendListBackListener(RecommendListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
