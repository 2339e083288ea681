/*
 * Switches to the order tab: it records type 2 as current, starts that load, and shows the order
 * list while hiding the official list before any reply arrives.
 */
package com.quatatec.tour.merchant.functions.message;

import android.view.View;

final class OrderTabClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
        activity.currentType = 2;
        activity.loadNotices(activity.currentType);
        activity.orderList.setVisibility(View.VISIBLE);
        activity.officialList.setVisibility(View.GONE);
    }

    OrderTabClickListener(final MessageActivity activity) {
        this.activity = activity;
    }

    final MessageActivity activity;
}
