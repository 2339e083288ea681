package com.quatatec.tour.merchant.functions.setting;

import android.util.Log;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handles the reply that carries the user's own recommendation code.
 */
class RecommanedCheckActivity$2 extends AsyncHttpResponseHandler {
    final RecommanedCheckActivity this$0;

    RecommanedCheckActivity$2(RecommanedCheckActivity activity) {
      super();
      this.this$0 = activity;
    }

    public void onFailure(Throwable error) {
      super.onFailure(error);
    }

    public void onFinish() {
      // Clearing the shared handler lets the next request start without cancelling this finished
      // one.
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
      Log.v("message", "checkResponse----->" + content);

        RecommanedCheckActivity$getMyCodeResponse response = new Gson().fromJson(content, RecommanedCheckActivity$getMyCodeResponse.class);
      // The text view changes only when res is "0". On any other result or a failure, it keeps its
      // layout text.
      if ((response != null) && (response.getRes().equals("0"))) {
        Log.v("message", "response.getMsg()=====>" + response.getData());
        this.this$0.recommanedShow.setText(response.getData());
      }
    }
  }
