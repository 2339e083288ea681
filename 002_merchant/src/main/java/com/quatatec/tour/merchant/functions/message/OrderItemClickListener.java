/*
 * Opens the order handling screen for a tapped order message. If the message is unread, it first
 * marks it read on the server and in the list. The order id travels as an int extra named
 * current_orderid.
 */
package com.quatatec.tour.merchant.functions.message;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.MessageNumRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.OrderMessageResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.functions.ordermanagement.OrderAdminHandlerActivity;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // As in the official list, the row at position p reads data item p - 1, and a read status
        // of "0" means unread.
        if(response.getData().get(position - 1).getReadstatus().equals("0")) {
            handler.activity.numRequest = new MessageNumRequest();
            handler.activity.numRequest.setType(type);
            handler.activity.numRequest.setId(response.getData().get(position - 1).getId());
            Log.v("TAG", "传入的type" + handler.activity.numRequest.getType() + "传入的ID" + handler.activity.numRequest.getId());
            // This request has its own slot, so a list load still in flight goes on.
            APIClient.getChangeRreaNotice(handler.activity.numRequest, new ReadNoticeHandler(handler.activity));
            // Set locally before the server replies so the row redraws as read right away.
            response.getData().get(position - 1).setReadstatus("1");
            handler.activity.orderAdapter.notifyDataSetChanged();
        }
        String orderId = response.getData().get(position - 1).getOrderid();
        Log.v("TAG", "content的orderid-----》" + orderId);
        Intent intent = new Intent();
        // Integer.parseInt throws NumberFormatException for an order id that is not a decimal
        // integer, such as an empty string, before the screen opens.
        intent.putExtra("current_orderid", Integer.parseInt(orderId));
        intent.setClass(handler.activity, OrderAdminHandlerActivity.class);
        handler.activity.startActivity(intent);
        handler.activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    OrderItemClickListener(final MessageListHandler handler, final OrderMessageResponse response, final int type) {
        this.handler = handler;
        this.response = response;
        this.type = type;
    }

    final MessageListHandler handler;
    private final OrderMessageResponse response;
    private final int type;
}
