package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

/**
 * Clear icon four of row two; empties that row's inventory field.
 */
class GoodStyleActivity$19 implements View.OnClickListener {
    final GoodStyleActivity activity;

    GoodStyleActivity$19(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelTwo.getAttr_goodsnumber().setText("");
    }
}
