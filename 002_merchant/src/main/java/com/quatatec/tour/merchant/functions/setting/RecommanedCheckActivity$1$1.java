package com.quatatec.tour.merchant.functions.setting;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handles the server's reply after a recommendation code is submitted.
 */
class RecommanedCheckActivity$1$1 extends AsyncHttpResponseHandler {
    final RecommanedCheckActivity$1 this$1;

    RecommanedCheckActivity$1$1(RecommanedCheckActivity$1 listener) {
      super();
      this.this$1 = listener;
    }

    public void onFailure(Throwable error) {
      super.onFailure(error);
    }

    public void onFinish() {
      // Clearing the shared handler lets the next request start without cancelling this finished
      // one.
      this.this$1.this$0.mHttpHandler = null;
    }

    protected void onPreExecute() {
      // Cancel an earlier submission still running; the own-code fetch goes on
      if (this.this$1.this$0.mHttpHandler instanceof RecommanedCheckActivity$1$1) {
        this.this$1.this$0.mHttpHandler.cancle();
      }
      this.this$1.this$0.mHttpHandler = this;
    }

    public void onSuccess(int statusCode, String content) {
      ResponseUtil.checkResponse(content);
        RecommanedCheckActivity$addSendCodeResponse response = new Gson().fromJson(content, RecommanedCheckActivity$addSendCodeResponse.class);
      // The server message is shown only when res is "0". Any other result, or a failed request,
      // shows nothing.
      if ((response != null) && (response.getRes().equals("0"))) {
        ToastUtil.show(this.this$1.this$0, response.msg);
      }
    }
  }
