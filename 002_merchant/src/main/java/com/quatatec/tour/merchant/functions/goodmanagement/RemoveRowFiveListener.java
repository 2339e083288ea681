/*
 * Removes row five on click by hiding its layout, clearing showFive and showing the add item
 * control again.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class RemoveRowFiveListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    RemoveRowFiveListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.layoutFive.setVisibility(View.GONE);
        activity.showFive = false;
        activity.additem.setVisibility(View.VISIBLE);
        // Emptying the four fields keeps the removed row out of checkNumberMax's sum. changeButton
        // runs last, so it sees showFive already set to false.
        activity.goodStyleModelFive.getAttr_goodsnumber().setText("");
        activity.goodStyleModelFive.getAttr_goodsprice().setText("");
        activity.goodStyleModelFive.getAttr_marketprice().setText("");
        activity.goodStyleModelFive.getAttr_name().setText("");
        activity.changeButton();
    }
}
