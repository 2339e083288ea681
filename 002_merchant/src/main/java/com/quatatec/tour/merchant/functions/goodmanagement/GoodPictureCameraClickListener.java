/*
 * Camera option of the picture popup. It starts the system capture activity under request code 1
 * and then dismisses the popup, leaving the captured image to the activity's result handling.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

/**
 * 
 * 从照相机获取图片
 * */
class GoodPictureCameraClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity activity;

    GoodPictureCameraClickListener(GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 从照相机获取图片
     * */
    @Override
    public void onClick(View v)
    {
        if (ClickGuard.isRapidClick()) {
            return;
        }

        Intent cameraIntent = new Intent(
            MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(cameraIntent, 1);
        activity.pWindow.dismiss();
    }
}
