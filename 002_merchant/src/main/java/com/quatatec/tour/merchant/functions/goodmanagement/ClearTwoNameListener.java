/*
 * Empties row two's name EditText when its clear icon is clicked, reaching the field through the
 * activity's goodStyleModelTwo.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class ClearTwoNameListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearTwoNameListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelTwo.getAttr_name().setText("");
    }
}
