/*
 * Empties row two's inventory EditText when its clear icon is clicked, reaching the field through
 * the activity's goodStyleModelTwo.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class ClearTwoGoodsNumberListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearTwoGoodsNumberListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelTwo.getAttr_goodsnumber().setText("");
    }
}
