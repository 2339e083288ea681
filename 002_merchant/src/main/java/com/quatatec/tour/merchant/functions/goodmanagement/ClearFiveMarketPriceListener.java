/*
 * Empties the market-price field of the fifth row on click, reading activity.goodStyleModelFive
 * afresh each time rather than keeping its own copy.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

/**
 *
 * @description: 清空第五套规格市场价编辑框内容
 */
class ClearFiveMarketPriceListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearFiveMarketPriceListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelFive.getAttr_marketprice().setText("");
    }

}
