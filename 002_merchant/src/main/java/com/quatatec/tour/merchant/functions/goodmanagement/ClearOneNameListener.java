/*
 * Empties row one's name EditText when its clear icon is clicked, reaching the field through the
 * activity's goodStyleModel.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class ClearOneNameListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearOneNameListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModel.getAttr_name().setText("");
    }
}
