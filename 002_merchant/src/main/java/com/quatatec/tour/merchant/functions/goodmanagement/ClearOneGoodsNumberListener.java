/*
 * Empties row one's inventory EditText when its clear icon is clicked, reaching the field through
 * the activity's goodStyleModel.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class ClearOneGoodsNumberListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearOneGoodsNumberListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModel.getAttr_goodsnumber().setText("");
    }
}
