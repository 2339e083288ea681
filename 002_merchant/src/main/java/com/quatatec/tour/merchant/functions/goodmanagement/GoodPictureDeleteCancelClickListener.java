/*
 * Cancel button of the delete-picture dialog. It dismisses only the dialog it was built with, has
 * no click guard, and changes nothing in the pictures or the activity.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Dialog;
import android.view.View;

/**
 * 
 * 取消删除
 * */
class GoodPictureDeleteCancelClickListener implements View.OnClickListener
{
    final GoodManagementHandleActivity activity;
    private final Dialog alertDialog;

    GoodPictureDeleteCancelClickListener(
        GoodManagementHandleActivity activity,
        Dialog alertDialog)
    {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    /**
     * 取消删除
     * */
    @Override
    public void onClick(View v)
    {
        alertDialog.dismiss();
    }
}
