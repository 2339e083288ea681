/*
 * Empties row two's goods price EditText when its clear icon is clicked, reaching the field
 * through the activity's goodStyleModelTwo.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class ClearTwoGoodsPriceListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearTwoGoodsPriceListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelTwo.getAttr_goodsprice().setText("");
    }
}
