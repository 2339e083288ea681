/*
 * Empties row two's market price EditText when its clear icon is clicked, reaching the field
 * through the activity's goodStyleModelTwo.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class ClearTwoMarketPriceListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearTwoMarketPriceListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelTwo.getAttr_marketprice().setText("");
    }
}
