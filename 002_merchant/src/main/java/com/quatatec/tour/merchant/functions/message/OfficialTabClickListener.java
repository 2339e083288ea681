/*
 * Switches to the official tab: it records type 1 as current, starts that load, and shows the
 * official list while hiding the order list before any reply arrives.
 */
package com.quatatec.tour.merchant.functions.message;

import android.view.View;

final class OfficialTabClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
        activity.currentType = 1;
        activity.loadNotices(activity.currentType);
        activity.orderList.setVisibility(View.GONE);
        activity.officialList.setVisibility(View.VISIBLE);
    }

    OfficialTabClickListener(final MessageActivity activity) {
        this.activity = activity;
    }

    final MessageActivity activity;
}
