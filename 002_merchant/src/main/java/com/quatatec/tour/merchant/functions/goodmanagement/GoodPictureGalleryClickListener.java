/*
 * Gallery option of the picture popup. It asks the system picker for an image from external media
 * under request code 2 (the camera option uses 1), then dismisses the popup.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

/**
 * 
 * 从相册获取图片
 * */

class GoodPictureGalleryClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity activity;

    GoodPictureGalleryClickListener(GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 从相册获取图片
     * */
    @Override
    public void onClick(View v)
    {
        if (ClickGuard.isRapidClick()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2);
        activity.pWindow.dismiss();
    }
}
