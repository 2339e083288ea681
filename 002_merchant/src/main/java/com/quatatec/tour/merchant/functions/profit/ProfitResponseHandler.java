/*
 * Handles one profit page request for ProfitActivity and writes the result straight into the
 * activity's fields and views. onPreExecute takes the activity's single handler slot and cancels
 * whatever handler was there. onFinish frees the slot and stops the pull-to-refresh spinner.
 * onSuccess parses the body with Gson, then either replaces the rows (page 1), appends a later
 * page, or shows the empty view or a no-more-data toast.
 */
package com.quatatec.tour.merchant.functions.profit;

import android.util.Log;
import android.view.View;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.response.ProfitNewResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.ProfitModelNew;
import com.quatatec.tour.merchant.tools.DateUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

final class ProfitResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Page number this request was made for, fixed when the handler is built.
     */
    private final int page;
    final ProfitActivity activity;

    ProfitResponseHandler(ProfitActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    /**
     * Only stamps the refresh time, ends the spinner and shows the data_fail toast. onFinish does
     * the rest of the cleanup.
     */
    public final void onFailure(Throwable error) {
        activity.listView.setRefreshTime(DateUtil.getCurrentDate());
        activity.listView.onRefreshComplete();
        ToastUtil.showToast(this.activity, R.string.data_fail);
    }

    public final void onFinish() {
        this.activity.responseHandler = null;
        this.activity.listView.setRefreshTime(DateUtil.getCurrentDate());
        this.activity.listView.onRefreshComplete();
        this.activity.loadingView.setVisibility(View.GONE);
    }

    protected final void onPreExecute() {
        if (this.activity.responseHandler != null) {
            this.activity.responseHandler.cancle();
        }
        this.activity.responseHandler = this;
    }

    public final void onSuccess(int statusCode, String content) {
        Log.v("TAG", "return" + content);
        try {
            ResponseUtil.checkResponse(content);
            this.activity.response = new Gson().fromJson(content, ProfitNewResponse.class);
            // A null parse result falls through with no message, and onFinish still resets the
            // views.
            if (this.activity.response == null) {
            } else if (this.activity.response.resOk()) {
                if (this.activity.response.getData() == null) {
                    ToastUtil.showToast(this.activity, "没有更多数据");
                } else {
                    this.activity.listView.setVisibility(View.VISIBLE);
                    if (this.page == 1) {
                        this.activity.profitModels = new ArrayList<ProfitModelNew>();
                        this.activity.profitModels.addAll(this.activity.response.getData());
                        // Puts a summary row, built from the response total and the current period
                        // code, ahead of the page's rows, so a first-page load starts the list
                        // with it.
                        this.activity.profitModels
                                .add(0,
                                        new ProfitModelNew(this.activity.response.getTotal(),
                                                this.activity.day));
                        this.activity.adapter.clearItems();
                        this.activity.adapter.resetContext(this.activity);
                        this.activity.adapter.addItems(this.activity.profitModels);
                        this.activity.adapter.notifyDataSetChanged();
                        // After page 1 loads, the next load-more asks for page 2.
                        activity.page = this.page + 1;
                    } else if (this.page == 1
                            || this.page > Integer.parseInt(this.activity.response.getSumpage())) {
                        ToastUtil.showToast(this.activity, "没有更多数据");
                    } else {
                        Log.v("TAG", "Bmodel.size()-----" + this.activity.profitModels.size());
                        this.activity.profitModels.addAll(this.activity.response.getData());
                        Log.v("TAG", "Amodel.size()-----" + this.activity.profitModels.size());
                        this.activity.adapter.resetContext(this.activity);
                        this.activity.adapter.addItems(this.activity.profitModels);
                        this.activity.adapter.notifyDataSetChanged();
                        // For example, page 2 of 5 loads, so page becomes 3.
                        activity.page = this.page + 1;
                    }
                }
            } else {
                this.activity.loadingView.setVisibility(View.GONE);
                // A failed first page swaps the list for the empty view, while a failed later page
                // only shows a toast.
                if (this.page == 1) {
                    this.activity.listView.setVisibility(View.INVISIBLE);
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(this.activity, "没有更多数据");
                }
            }
        } catch (Exception e) {
            // Exceptions, including any from checkResponse, are logged and reported. The spinner
            // and loading view are still reset in onFinish.
            e.printStackTrace();
            ToastUtil.showToast(this.activity, R.string.data_fail);
        }
    }
}
