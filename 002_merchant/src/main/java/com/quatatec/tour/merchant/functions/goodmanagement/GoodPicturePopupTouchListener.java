package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * 点击空白区域关闭Popwindow
 * */
class GoodPicturePopupTouchListener implements View.OnTouchListener
{
    final GoodManagementHandleActivity owner;

    GoodPicturePopupTouchListener(GoodManagementHandleActivity activity)
    {
        this.owner = activity;
    }

    /**
     * 点击空白区域关闭Popwindow
     * */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (owner.pWindow != null && owner.pWindow.isShowing()) {
            owner.pWindow.dismiss();
            // Clearing the field lets later checks see that no popup is shown.
            owner.pWindow = null;
        }
        // Always true, so every touch on this view is consumed, even when no popup was open.
        return true;
    }
}
