package com.quatatec.tour.merchant.functions.message;

import android.view.View;

import com.quatatec.tour.merchant.R;

final class InfoBackClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
        // Sets the back animation for this activity's exit, then closes the activity.
        activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
        activity.finish();
    }

    InfoBackClickListener(final OfficalMessageInfoActivity activity) {
        this.activity = activity;
    }

    final OfficalMessageInfoActivity activity;
}
