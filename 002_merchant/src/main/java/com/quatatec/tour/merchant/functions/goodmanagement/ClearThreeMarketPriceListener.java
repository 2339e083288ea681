/*
 * Empties the market-price field of the third row on click, reading activity.goodStyleModelThree
 * afresh each time rather than keeping its own copy.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

/**
 *
 * @description: 清空第三套规格市场价编辑框内容
 */
class ClearThreeMarketPriceListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ClearThreeMarketPriceListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodStyleModelThree.getAttr_marketprice().setText("");
    }

}
