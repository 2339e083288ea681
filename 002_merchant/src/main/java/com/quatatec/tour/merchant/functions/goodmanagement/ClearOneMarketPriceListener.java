/*
 * Empties row one's market price EditText when its clear icon is clicked, reaching the field
 * through the activity's goodStyleModel.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class ClearOneMarketPriceListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearOneMarketPriceListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModel.getAttr_marketprice().setText("");
    }
}
