/*
 * Closes the profit screen when its back control is clicked. It sets the back_in/back_out
 * transition first and then finishes the activity it was given.
 */
package com.quatatec.tour.merchant.functions.profit;

import android.view.View;

import com.quatatec.tour.merchant.R;

final class BackClickListener implements View.OnClickListener {
    final ProfitActivity activity;

    BackClickListener(ProfitActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
        this.activity.finish();
    }
}
