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
    final GoodManagementHandleActivity owner;
    private final View targetView;
    private final Dialog alertDialog;

    GoodPictureDeleteClickListener(
        GoodManagementHandleActivity activity,
        View targetView, Dialog alertDialog)
    {
        this.owner = activity;
        this.targetView = targetView;
        this.alertDialog = alertDialog;
    }

    /**
     * 删除图片
     * */
    @Override
    public void onClick(View v)
    {
        ImageView imageView = (ImageView) owner.fileMap
                .get(targetView.getId() + "");
        if (null != imageView) {
            // Every picture's view id is its image id (GoodManagementHandleInfoHandler and
            // GoodPictureAddHandler set it), so the id is sent as it is, small or large. Its fileMap
            // key and imageIds entry go when the server confirms.
            owner.delGoodsImg(targetView.getId() + "", owner.goodId,
                imageView);
            Log.v("TAG", "showDelDialog---->" + targetView.getId());

            // Five children hide the add button; any other count shows it.
            if (owner.pictureLayout.getChildCount() != 5) {
                owner.addPic.setVisibility(View.VISIBLE);
            } else {
                owner.addPic.setVisibility(View.GONE);
            }
        }
        // The dialog closes whether or not a view was found for the id.
        alertDialog.dismiss();
    }
}
