/*
 * Click handler that switches the profit list to period code "2". Like the other period listeners,
 * it resets page to 1, clears any loaded rows from the adapter and reloads from the first page.
 */
package com.quatatec.tour.merchant.functions.profit;

import android.view.View;

final class MonthClickListener implements View.OnClickListener {
    final ProfitActivity activity;

    MonthClickListener(ProfitActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.day = "2";
        this.activity.page = 1;
        if (this.activity.profitModels != null) {
            activity.adapter.clearItems();
        }
        this.activity.loadProfit(this.activity.page, this.activity.day);
        activity.adapter.notifyDataSetChanged();
        this.activity.emptyView.setVisibility(View.GONE);
    }
}
