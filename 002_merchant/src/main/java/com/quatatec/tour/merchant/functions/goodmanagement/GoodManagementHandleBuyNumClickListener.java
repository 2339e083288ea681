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
    final GoodManagementHandleActivity owner;

    GoodManagementHandleBuyNumClickListener(GoodManagementHandleActivity activity)
    {
        this.owner = activity;
    }

    /**
     * 商品购买数量设置
     * */
    @Override
    public void onClick(View v)
    {
        if (owner.isModify) {
            // Stock must be entered first. Empty or whitespace-only stock text shows a prompt, and
            // the quantity page is not opened.
            if (owner.inventory.getText().toString().trim().length() == 0
                    || owner.inventory.getText().toString().trim()
                            .equals("")) {
                ToastUtil.showToast(owner, "请先输入库存");
            } else {
                // The untrimmed stock text, the current quantity label and the min and max bounds
                // go to the quantity page. Its result returns under request code 10.
                Intent intent = new Intent(owner, AddGoodBuyNumActivity.class);
                intent.putExtra("kucun", owner.inventory.getText().toString());
                intent.putExtra("type", "edit");
                intent.putExtra("ed_edit", owner.good_num_tv.getText());
                intent.putExtra("min", owner.min_num);
                intent.putExtra("max", owner.max_num);
                owner.startActivityForResult(intent, 10);
            }
        }
    }
}
