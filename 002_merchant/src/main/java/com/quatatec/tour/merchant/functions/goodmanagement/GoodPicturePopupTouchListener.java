/*
 * Dismisses the picture popup when it is showing and sets pWindow to null. It returns true for
 * every event, so the touched view never handles the touch itself.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * 点击空白区域关闭Popwindow
 * */
class GoodPicturePopupTouchListener implements View.OnTouchListener
{
    final GoodManagementHandleActivity activity;

    GoodPicturePopupTouchListener(GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 点击空白区域关闭Popwindow
     * */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (activity.pWindow != null && activity.pWindow.isShowing()) {
            activity.pWindow.dismiss();
            activity.pWindow = null;
        }
        return true;
    }
}
