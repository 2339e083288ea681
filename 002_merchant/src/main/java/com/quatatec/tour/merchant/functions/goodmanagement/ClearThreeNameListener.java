/*
 * Empties the name field of the third row on click, reading activity.goodStyleModelThree afresh
 * each time rather than keeping its own copy of it.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

/**
 *
 * @description: 清空第三套规格型号名编辑框内容
 */
class ClearThreeNameListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearThreeNameListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelThree.getAttr_name().setText("");
    }

}
