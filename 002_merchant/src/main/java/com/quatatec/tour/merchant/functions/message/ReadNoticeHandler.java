package com.quatatec.tour.merchant.functions.message;

import android.util.Log;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handles the mark-as-read reply. It has its own readHandler slot, so a list load in flight goes
 * on, and its finish clears the slot.
 */
final class ReadNoticeHandler extends AsyncHttpResponseHandler {

    @Override
    public final void onFailure(final Throwable e) {
        super.onFailure(e);
    }

    @Override
    public final void onFinish() {
        activity.readHandler = null;
    }

    @Override
    protected final void onPreExecute() {
        if(activity.readHandler != null) {
            activity.readHandler.cancle();
        }
        activity.readHandler = this;
    }

    @Override
    public final void onSuccess(final int statusCode, final String content) {
        Log.v("TAG", "message" + content);
        ResponseUtil.checkResponse(content);
    }

    ReadNoticeHandler(final MessageActivity activity) {
        this.activity = activity;
    }

    final MessageActivity activity;
}
