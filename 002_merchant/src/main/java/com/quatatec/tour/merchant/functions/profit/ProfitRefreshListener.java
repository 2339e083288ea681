package com.quatatec.tour.merchant.functions.profit;

import android.view.View;

import com.quatatec.tour.merchant.tools.DateUtil;
import com.quatatec.tour.merchant.views.RefreshListener;

/**
 * Pull-to-refresh and load-more hooks for the profit list.
 */
final class ProfitRefreshListener implements RefreshListener {
    final ProfitActivity activity;

    ProfitRefreshListener(ProfitActivity activity2) {
        activity = activity2;
    }

    /**
     * Asks for whatever page the last accepted response left in page, for the current period.
     */
    public final void onLoadMore() {
        this.activity
                .loadProfit(this.activity.page, this.activity.day);
    }

    public final void onRefresh() {
        // A request is sent only while page is still 1. Otherwise page is reset to 1 and load-more
        // is re-enabled, with no request.
        if (this.activity.page == 1) {
            this.activity.loadProfit(this.activity.page, this.activity.day);
            this.activity.page = 1;
        } else {
            this.activity.listView.setRefreshTime(DateUtil.getCurrentDate());
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.page = 1;
            this.activity.listView.setCanLoadMore(true);
        }
    }
}
