package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * 
 * 删除图片
 * */
class GoodManagementHandleActivity$23 implements View.OnClickListener
{
    final GoodManagementHandleActivity owner;
    private final View targetView;
    private final Dialog alertDialog;

    GoodManagementHandleActivity$23(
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
            // Ids up to 5 are treated as positions: id 3 deletes and removes the imageIds entry at
            // index 2. Larger ids are sent as they are and removed by value, together with their
            // fileMap key.
            if (targetView.getId() <= 5) {
                Log.v("TAG", "final-agr----->"
                        + owner.imageIds
                                .get(targetView.getId() - 1));
                owner.delGoodsImg(
                    owner.imageIds.get(targetView.getId()
                            - 1), owner.goodId,
                    imageView);
                owner.imageIds.remove(targetView.getId() - 1);
            } else {
                owner.delGoodsImg(targetView.getId() + "", owner.goodId,
                    imageView);
                owner.fileMap
                        .remove(targetView.getId() + "");
                owner.imageIds.remove(targetView.getId()
                        + "");
            }
            Log.v("TAG", "showDelDialog---->" + targetView.getId());
            owner.fileMap.remove(imageView);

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
