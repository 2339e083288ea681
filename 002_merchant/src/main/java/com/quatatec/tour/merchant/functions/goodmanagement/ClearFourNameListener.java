/*
 * Empties the name field of the fourth row on click, reading activity.goodStyleModelFour afresh
 * each time rather than keeping its own copy.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

/**
 *
 * @description: 清空第四套型号名编辑框内容
 */

class ClearFourNameListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearFourNameListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelFour.getAttr_name().setText("");
    }

}
