package com.quatatec.tour.merchant.functions.message;

import android.view.View;

import com.quatatec.tour.merchant.R;

final class InfoBackClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
        // Closes the activity, then sets the back animation for its exit.
        activity.finish();
        activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    InfoBackClickListener(final OfficalMessageInfoActivity activity) {
        this.activity = activity;
    }

    final OfficalMessageInfoActivity activity;
}
