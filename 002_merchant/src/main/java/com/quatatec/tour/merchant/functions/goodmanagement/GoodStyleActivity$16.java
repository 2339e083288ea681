package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

/**
 * Clear icon one of row two; empties that row's name field.
 */
class GoodStyleActivity$16 implements View.OnClickListener {
    final GoodStyleActivity activity;

    GoodStyleActivity$16(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelTwo.getAttr_name().setText("");
    }
}
