/*
 * Closes the message list screen when its back button is clicked and plays the back transition as
 * it leaves.
 */
package com.quatatec.tour.merchant.functions.message;

import android.view.View;

import com.quatatec.tour.merchant.R;

final class BackClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    BackClickListener(final MessageActivity activity) {
        this.activity = activity;
    }

    final MessageActivity activity;
}
