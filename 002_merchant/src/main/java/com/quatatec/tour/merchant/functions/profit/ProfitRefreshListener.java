/*
 * Pull-to-refresh callbacks for ProfitActivity. Load-more requests the activity's current page and
 * period, and refresh goes back to page 1.
 */
package com.quatatec.tour.merchant.functions.profit;

import android.view.View;

import com.quatatec.tour.merchant.views.RefreshListener;

final class ProfitRefreshListener implements RefreshListener {
    final ProfitActivity activity;

    ProfitRefreshListener(ProfitActivity activity) {
        this.activity = activity;
    }

    /**
     * page already holds the next page, because the response handler advanced it after the last
     * successful load.
     */
    public final void onLoadMore() {
        this.activity
                .loadProfit(this.activity.page, this.activity.day);
    }

    public final void onRefresh() {
        // Page 1 is requested again. Once later pages have loaded, page is also reset to 1 and
        // load-more is re-enabled.
        if (this.activity.page == 1) {
            this.activity.loadProfit(this.activity.page, this.activity.day);
            this.activity.page = 1;
        } else {
            this.activity.loadProfit(1, this.activity.day);
            // In this branch the loading view is hidden right away, and onFinish hides it again
            // when the request ends.
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.page = 1;
            this.activity.listView.setCanLoadMore(true);
        }
    }
}
