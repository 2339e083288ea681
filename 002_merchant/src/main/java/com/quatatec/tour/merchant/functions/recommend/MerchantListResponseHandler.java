/*
 * Fills RecommendMerchantFragment's list with the recommended-merchant response. onPreExecute
 * cancels any handler already stored on the fragment and stores itself, and onFinish clears the
 * slot. onSuccess parses the body with Gson into the fragment's response field, then chooses
 * between showing the list and showing the empty text.
 */
package com.quatatec.tour.merchant.functions.recommend;

import android.util.Log;
import android.view.View;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.response.RecommenedListResponse;
import com.quatatec.tour.merchant.adapter.RecommendListAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

final class MerchantListResponseHandler extends AsyncHttpResponseHandler {
    final RecommendMerchantFragment fragment;

    MerchantListResponseHandler(RecommendMerchantFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Failure only delegates to the base class, and the empty text is not shown.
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
        // This call sits outside the try below, so anything it throws leaves onSuccess before the
        // fragment's response is touched.
        ResponseUtil.checkResponse(content);
        Log.v("message", "recommend----->" + content);
        System.out.println("----data-content-->" + content);
        try {
            this.fragment.response = new Gson().fromJson(content, RecommenedListResponse.class);
        } catch (Exception e) {
            this.fragment.response = null;
        }
        System.out.println("----data--->"
                + (this.fragment.response != null ? this.fragment.response.getData() : null));
        // A body that is not JSON, a null parse result or a response that is not OK shows the
        // empty text.
        if (this.fragment.response == null) {
            this.fragment.emptyText.setVisibility(View.VISIBLE);
        } else if (this.fragment.response.resOk()) {
            // A new adapter is built and set on every successful response, so each reply replaces
            // the list content rather than adding to it.
            fragment.adapter = new RecommendListAdapter(this.fragment.getActivity(),
                    this.fragment.response.getData());
            this.fragment.listView.setListAdapter(fragment.adapter);
            this.fragment.emptyText.setVisibility(View.GONE);
        } else {
            this.fragment.emptyText.setVisibility(View.VISIBLE);

        }

    }
}
