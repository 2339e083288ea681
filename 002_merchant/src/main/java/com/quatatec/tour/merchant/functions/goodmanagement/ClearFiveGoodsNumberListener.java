/*
 * Empties the stock-count field of the fifth row on click, reading activity.goodStyleModelFive
 * afresh each time rather than keeping its own copy.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

/**
 *
 * @description: 清空第五套产品型号库存数编辑框内容
 */

class ClearFiveGoodsNumberListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearFiveGoodsNumberListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelFive.getAttr_goodsnumber().setText("");
    }

}
