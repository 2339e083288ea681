/*
 * Click handler that switches the profit list to period code "0", the same code onCreate loads
 * first. It resets page to 1, clears any loaded rows from the adapter and reloads page 1.
 */
package com.quatatec.tour.merchant.functions.profit;

import android.view.View;

final class TodayClickListener implements View.OnClickListener {
    final ProfitActivity activity;

    TodayClickListener(ProfitActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.day = "0";
        this.activity.page = 1;
        if (this.activity.profitModels != null) {
            activity.adapter.clearItems();
        }
        this.activity.loadProfit(this.activity.page, this.activity.day);
        activity.adapter.notifyDataSetChanged();
        this.activity.emptyView.setVisibility(View.GONE);
    }
}
