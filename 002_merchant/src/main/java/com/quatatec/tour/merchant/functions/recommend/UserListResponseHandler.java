package com.quatatec.tour.merchant.functions.recommend;

import android.util.Log;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.response.RecommenedListResponse;
import com.quatatec.tour.merchant.adapter.RecommendListAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Fills the user fragment's list. With no empty view, a null or failed response leaves the list
 * unchanged.
 */
final class UserListResponseHandler extends AsyncHttpResponseHandler {
    final RecommendUserFragment fragment1;

    UserListResponseHandler(RecommendUserFragment fragment2) {
        fragment1 = fragment2;
    }

    public final void onFailure(Throwable error) {
        super.onFailure(error);
    }

    public final void onFinish() {
        this.fragment1.responseHandler = null;
    }

    /**
     * Cancels any earlier list request for the fragment and registers this one. onFinish clears
     * it.
     */
    protected final void onPreExecute() {
        if (this.fragment1.responseHandler != null) {
            this.fragment1.responseHandler.cancle();
        }
        this.fragment1.responseHandler = this;
    }

    public final void onSuccess(int statusCode, String content) {
        ResponseUtil.checkResponse(content);
        Log.v("message", "recommend----->" + content);
        try {
            this.fragment1.response = new Gson().fromJson(content, RecommenedListResponse.class);
        } catch (Exception e) {
            this.fragment1.response = null;
        }
        if (this.fragment1.response == null) {
        } else if (this.fragment1.response.resOk()) {
            // Each accepted response replaces the adapter, not appends to it.
            this.fragment1.adapter = new RecommendListAdapter(this.fragment1.getActivity(),
                    this.fragment1.response.getData());
            this.fragment1.listView.setListAdapter(this.fragment1.adapter);
        }

    }
}
