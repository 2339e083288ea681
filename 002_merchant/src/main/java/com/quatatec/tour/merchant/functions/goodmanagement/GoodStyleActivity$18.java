package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

/**
 * Clear icon three of row two; empties that row's goods price.
 */
class GoodStyleActivity$18 implements View.OnClickListener {
    final GoodStyleActivity activity;

    GoodStyleActivity$18(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelTwo.getAttr_goodsprice().setText("");
    }
}
