package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * 
 * 删除图片
 * */
class GoodPictureDeleteClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity activity;
    private final View targetView;
    private final Dialog alertDialog;

    GoodPictureDeleteClickListener(
        GoodManagementHandleActivity activity,
        View targetView, Dialog alertDialog)
    {
        this.activity = activity;
        this.targetView = targetView;
        this.alertDialog = alertDialog;
    }

    /**
     * 删除图片
     * */
    @Override
    public void onClick(View v)
    {
        ImageView imageView = activity.fileMap
                .get(targetView.getId() + "");
        if (null != imageView) {
            // Every picture's view id is its image id (GoodManagementHandleInfoHandler and
            // GoodPictureAddHandler set it), so the id is sent as it is, small or large. Its fileMap
            // key and imageIds entry go when the server confirms.
            activity.delGoodsImg(targetView.getId() + "", activity.goodId,
                imageView);
            Log.v("TAG", "showDelDialog---->" + targetView.getId());

            // Five children hide the add button; any other count shows it.
            if (activity.pictureLayout.getChildCount() != 5) {
                activity.addPic.setVisibility(View.VISIBLE);
            } else {
                activity.addPic.setVisibility(View.GONE);
            }
        }
        // The dialog closes whether or not a view was found for the id.
        alertDialog.dismiss();
    }
}
