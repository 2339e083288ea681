package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

/**
 * Clear icon two of row two; empties that row's market price.
 */
class GoodStyleActivity$17 implements View.OnClickListener {
    final GoodStyleActivity activity;

    GoodStyleActivity$17(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelTwo.getAttr_marketprice().setText("");
    }
}
