package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

/**
 * Clear icon four of row one; empties that row's inventory field.
 */
class GoodStyleActivity$15 implements View.OnClickListener {
    final GoodStyleActivity activity;

    GoodStyleActivity$15(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModel.getAttr_goodsnumber().setText("");
    }
}
