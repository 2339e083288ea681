/*
 * Opens the purchase-quantity screen from the goods editor, but only while the activity is in
 * modify mode and its inventory field holds non-blank text.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.view.View;

import com.quatatec.tour.merchant.tools.ToastUtil;

/**
 * 
 * 商品购买数量设置
 * */
class GoodManagementHandleBuyNumClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity activity;

    GoodManagementHandleBuyNumClickListener(GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 商品购买数量设置
     * */
    @Override
    public void onClick(View v)
    {
        if (activity.isModify) {
            if (activity.inventory.getText().toString().trim().length() == 0
                    || activity.inventory.getText().toString().trim()
                            .equals("")) {
                ToastUtil.showToast(activity, "请先输入库存");
            } else {
                // Only the trimmed inventory text is checked. The untrimmed text is sent as
                // "kucun", along with the current quantity text and the activity's min_num and
                // max_num, and the result comes back under request code 10.
                Intent intent = new Intent(activity, AddGoodBuyNumActivity.class);
                intent.putExtra("kucun", activity.inventory.getText().toString());
                intent.putExtra("type", "edit");
                intent.putExtra("ed_edit", activity.good_num_tv.getText());
                intent.putExtra("min", activity.min_num);
                intent.putExtra("max", activity.max_num);
                activity.startActivityForResult(intent, 10);
            }
        }
    }
}
