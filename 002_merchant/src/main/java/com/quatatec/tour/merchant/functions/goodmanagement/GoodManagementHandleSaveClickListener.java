package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.KeyboardUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;

/**
 * 
 * 商品管理-保存商品信息
 * */
class GoodManagementHandleSaveClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity owner;

    GoodManagementHandleSaveClickListener(GoodManagementHandleActivity activity)
    {
        this.owner = activity;
    }

    /**
     * 保存
     * */
    @Override
    public void onClick(View v)
    {
        // Saving and switching to the detail view are refused while the picture count is zero;
        // only a toast is shown.
        if (owner.imageCount == 0) {
            ToastUtil.showToast(owner, "图片不能为空");
            return;
        }
        owner.saveInfo();
        // Outside edit mode the page returns to the detail view at once: modify is shown and
        // enabled, save is hidden and disabled.
        if (!owner.isModify) {
            owner.titletext.setText("商品详情");
            KeyboardUtil.hideKeyboard(owner, v);

            // 进入详情页操作
            owner.modify.setVisibility(View.VISIBLE);
            owner.save.setVisibility(View.GONE);

            owner.modify.setEnabled(true);
            owner.save.setEnabled(false);
            owner.isModify = false;
        }
    }
}
