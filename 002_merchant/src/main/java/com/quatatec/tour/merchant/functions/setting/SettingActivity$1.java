package com.quatatec.tour.merchant.functions.setting;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.response.UpdataAPPResponse;
import com.quatatec.tour.merchant.tools.AppUpdater;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handles the version-check reply. On res "0" it offers the update from apk_file; otherwise it
 * shows the server message.
 */
class SettingActivity$1 extends AsyncHttpResponseHandler {
    final SettingActivity this$0;

    SettingActivity$1(SettingActivity activity) {
        super();
        this.this$0 = activity;
    }

    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    public void onFinish() {
        // Clearing the shared handler lets a later check start without cancelling this one.
        this.this$0.mHttpHandler = null;
    }

    protected void onPreExecute() {
        // Cancel the request still running before this one starts
        if (this.this$0.mHttpHandler != null) {
            this.this$0.mHttpHandler.cancle();
        }
        this.this$0.mHttpHandler = this;
    }

    public void onSuccess(int statusCode, String content) {
        ResponseUtil.checkResponse(content);
        this.this$0.updataAPPResponse = new Gson().fromJson(content, UpdataAPPResponse.class);
        // Gson yields null for empty content, and then nothing is shown.
        if (this.this$0.updataAPPResponse != null) {
            if (this.this$0.updataAPPResponse.getRes().equals("0")) {
                AppUpdater appUpdater = new AppUpdater(this.this$0, this.this$0.updataAPPResponse.getApk_file());
                // is_update must be an integer string such as "1". Anything else makes parseInt
                // throw NumberFormatException.
                appUpdater.showUpdateDialog(Integer.parseInt(this.this$0.updataAPPResponse.getIs_update()));
            } else {
                ToastUtil.show(this.this$0, this.this$0.updataAPPResponse.getMsg());
            }
        }
    }
}
