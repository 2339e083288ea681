package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

/**
 * Clear icon three of row one; empties that row's goods price.
 */
class GoodStyleActivity$14 implements View.OnClickListener {
    final GoodStyleActivity activity;

    GoodStyleActivity$14(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModel.getAttr_goodsprice().setText("");
    }
}
