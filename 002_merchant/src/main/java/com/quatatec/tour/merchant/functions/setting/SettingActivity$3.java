package com.quatatec.tour.merchant.functions.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.userinfo.LoginActivity;

/**
 * Confirm button of the logout dialog.
 */
class SettingActivity$3 implements View.OnClickListener {
    final SettingActivity this$0;
    private final Dialog dialog;

    SettingActivity$3(SettingActivity activity, Dialog dialog) {
        this.this$0 = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // If any step throws, the exception is printed, the remaining steps are skipped and the
        // dialog stays open.
        try {
            // Only "phoneNum" is removed here. Other saved values such as "uid" and "shopid" are
            // left in place.
            SharedPrefsUtil.remove(this.this$0, "phoneNum");
            Intent intent = new Intent();
            intent.setClass(this.this$0, LoginActivity.class);
            this.this$0.startActivity(intent);
            SharedPrefsUtil.putBoolean(this.this$0, "fromLogin", false);
            this.this$0.overridePendingTransition(R.anim.back_in, R.anim.back_out);
            this.this$0.finish();
            this.dialog.dismiss();
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
