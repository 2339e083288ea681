/*
 * Removes row four on click by hiding its layout, clearing showFour and showing the add item
 * control again.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class RemoveRowFourListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    RemoveRowFourListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.layoutFour.setVisibility(View.GONE);
        activity.showFour = false;
        activity.additem.setVisibility(View.VISIBLE);
        // Emptying the four fields keeps the removed row out of checkNumberMax's sum. changeButton
        // runs last, so it sees showFour already set to false.
        activity.goodStyleModelFour.getAttr_goodsnumber().setText("");
        activity.goodStyleModelFour.getAttr_goodsprice().setText("");
        activity.goodStyleModelFour.getAttr_marketprice().setText("");
        activity.goodStyleModelFour.getAttr_name().setText("");
        activity.changeButton();
    }
}
