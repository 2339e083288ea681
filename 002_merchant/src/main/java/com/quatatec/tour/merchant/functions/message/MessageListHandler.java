/*
 * Receives the reply to a message list request and shows it in the list of the type it was built
 * with. Before it starts, it cancels the earlier list load registered on the activity and takes
 * that load's place. When it finishes, it clears that slot and ends the refresh indicator on both
 * lists. On success it parses the body with Gson, installs a new adapter and an item click
 * listener that holds the parsed response, or hides the list and shows a toast when the reply is
 * not OK.
 */
package com.quatatec.tour.merchant.functions.message;

import android.util.Log;
import android.view.View;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.response.OfficalMessageResponse;
import com.quatatec.tour.merchant.AsyncHttp.response.OrderMessageResponse;
import com.quatatec.tour.merchant.adapter.OfficialMessageAdapter;
import com.quatatec.tour.merchant.adapter.OrderMessageAdapter;
import com.quatatec.tour.merchant.tools.DateUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

final class MessageListHandler extends AsyncHttpResponseHandler {

    @Override
    public final void onFailure(final Throwable e) {
        super.onFailure(e);
    }

    @Override
    public final void onFinish() {
        // Both lists stop refreshing whatever type this load was for, so the indicator also ends
        // on the list this load did not fill.
        activity.currentHandler = null;
        activity.officialList.stopRefresh(DateUtil.getCurrentDate());
        activity.orderList.stopRefresh(DateUtil.getCurrentDate());
    }

    @Override
    protected final void onPreExecute() {
        // Cancels the list load still registered, then registers this one.
        if(activity.currentHandler != null) {
            activity.currentHandler.cancle();
        }
        activity.currentHandler = this;
    }

    @SuppressWarnings("unchecked")
	@Override
    public final void onSuccess(final int statusCode, final String content) {
        Log.v("TAG", "message" + content);
        ResponseUtil.checkResponse(content);
        if(type == 1) {
            // Gson returns null for empty content, and then the list is left as it was; a body
            // that is not JSON does the same after a toast.
            OfficalMessageResponse officialResponse = null;
            try {
                officialResponse = new Gson().fromJson(content, OfficalMessageResponse.class);
            } catch (Exception e) {
                ToastUtil.show(activity, "网络访问失败，请稍候再试");
            }
            if(officialResponse != null) {
                if(officialResponse.resOk()) {
                    activity.officialList.setVisibility(View.VISIBLE);
                    // Each success replaces the old adapter with a new one and gives the click
                    // listener this same response, so clicks index the data shown on screen.
                    activity.officialAdapter = new OfficialMessageAdapter(activity, officialResponse.getData());
                    activity.officialList.setListAdapter(activity.officialAdapter);
                    activity.officialList.setOnItemClickListener(new OfficialItemClickListener(MessageListHandler.this, officialResponse, type));
                } else {
                    // The hidden list becomes visible again on the next click of its tab, since
                    // the tab listeners set visibility.
                    activity.officialList.setVisibility(View.GONE);
                    ToastUtil.show(activity, "亲，暂时还没有消息哦");
                }
            }
        } else
        if(type == 2) {
            OrderMessageResponse orderResponse = null;
            try {
                orderResponse = new Gson().fromJson(content, OrderMessageResponse.class);
            } catch (Exception e) {
                ToastUtil.show(activity, "网络访问失败，请稍候再试");
            }
            if(orderResponse != null) {
                if(orderResponse.resOk()) {
                    activity.orderList.setVisibility(View.VISIBLE);
                    activity.orderAdapter = new OrderMessageAdapter(activity, orderResponse.getData());
                    activity.orderList.setListAdapter(activity.orderAdapter);
                    activity.orderList.setOnItemClickListener(new OrderItemClickListener(MessageListHandler.this, orderResponse, type));
                } else {
                    activity.orderList.setVisibility(View.GONE);
                    ToastUtil.show(activity, "亲，暂时还没有消息哦");
                }
            }
        }
    }

    MessageListHandler(final MessageActivity activity, final int type) {
        this.activity = activity;
        this.type = type;
    }

    private final int type;

    final MessageActivity activity;
}
