package com.quatatec.tour.merchant.functions.setting;

import android.app.Dialog;
import android.view.View;

/**
 * OK button of the single-button dialog, which only closes it.
 */
class SettingActivity$2 implements View.OnClickListener {
    final SettingActivity this$0;
    private final Dialog dialog;

    SettingActivity$2(SettingActivity activity, Dialog dialog) {
        this.this$0 = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
