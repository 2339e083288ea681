package com.quatatec.tour.merchant.functions.setting;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the logout dialog. It closes the dialog and leaves the user logged in.
 */
class SettingActivity$4 implements View.OnClickListener {
    final SettingActivity this$0;
    private final Dialog dialog;

    SettingActivity$4(SettingActivity activity, Dialog dialog) {
        this.this$0 = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
