/*
 * Save button of the goods editor. It refuses with a toast while imageCount is zero; otherwise it
 * calls saveInfo.
 */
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
    final GoodManagementHandleActivity activity;

    GoodManagementHandleSaveClickListener(GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 保存
     * */
    @Override
    public void onClick(View v)
    {
        if (activity.imageCount == 0) {
            ToastUtil.showToast(activity, "图片不能为空");
            return;
        }
        activity.saveInfo();
        // isModify is read after saveInfo returns. When it is false, the title, the keyboard and
        // the Modify/Save buttons are switched to the read-only detail look here at once, not in a
        // response callback.
        if (!activity.isModify) {
            activity.titletext.setText("商品详情");
            KeyboardUtil.hideKeyboard(activity, v);

            // 进入详情页操作
            activity.modify.setVisibility(View.VISIBLE);
            activity.save.setVisibility(View.GONE);

            activity.modify.setEnabled(true);
            activity.save.setEnabled(false);
            activity.isModify = false;
        }
    }
}
