/*
 * Reloads the order messages (type 2) when the list is pulled down; onLoadMore does nothing, so no
 * further pages are loaded.
 */
package com.quatatec.tour.merchant.functions.message;

import com.quatatec.tour.merchant.views.RefreshListener;

final class OrderRefreshListener implements RefreshListener {

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRefresh() {
        activity.loadNotices(2);
    }

    OrderRefreshListener(final MessageActivity activity) {
        this.activity = activity;
    }

    final MessageActivity activity;
}
