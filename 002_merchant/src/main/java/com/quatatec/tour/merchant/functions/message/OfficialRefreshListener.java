/*
 * Reloads the official notices (type 1) when the list is pulled down; onLoadMore does nothing, so
 * no further pages are loaded.
 */
package com.quatatec.tour.merchant.functions.message;

import com.quatatec.tour.merchant.views.RefreshListener;

final class OfficialRefreshListener implements RefreshListener {

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRefresh() {
        activity.loadNotices(1);
    }

    OfficialRefreshListener(final MessageActivity activity) {
        this.activity = activity;
    }

    final MessageActivity activity;
}
