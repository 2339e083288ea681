/*
 * Response handler for RecommendUserFragment. It holds the fragment's single request slot while it
 * runs and parses the body with Gson. When the response is OK, it sets a new RecommendListAdapter
 * on the list.
 */
package com.quatatec.tour.merchant.functions.recommend;

import android.util.Log;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.response.RecommenedListResponse;
import com.quatatec.tour.merchant.adapter.RecommendListAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

final class UserListResponseHandler extends AsyncHttpResponseHandler {
    final RecommendUserFragment fragment;

    UserListResponseHandler(RecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the base class handles failure, and the list is untouched.
     */
    public final void onFailure(Throwable error) {
        super.onFailure(error);
    }

    public final void onFinish() {
        this.fragment.responseHandler = null;
    }

    protected final void onPreExecute() {
        if (this.fragment.responseHandler != null) {
            this.fragment.responseHandler.cancle();
        }
        this.fragment.responseHandler = this;
    }

    public final void onSuccess(int statusCode, String content) {
        // Runs outside the try, so an exception from it leaves onSuccess before the parse.
        ResponseUtil.checkResponse(content);
        Log.v("message", "recommend----->" + content);
        try {
            this.fragment.response = new Gson().fromJson(content, RecommenedListResponse.class);
        } catch (Exception e) {
            this.fragment.response = null;
        }
        // A null or not-OK response leaves the list as it was, because this handler has no empty
        // view to show.
        if (this.fragment.response == null) {
        } else if (this.fragment.response.resOk()) {
            this.fragment.adapter = new RecommendListAdapter(this.fragment.getActivity(),
                    this.fragment.response.getData());
            this.fragment.listView.setListAdapter(this.fragment.adapter);
        }

    }
}
