/*
 * Opens the detail screen for a tapped official notice. If the notice is still unread, it first
 * marks it read both on the server and in the list shown. It works on the response object from the
 * load that built the list and reaches the activity through the handler that created it.
 */
package com.quatatec.tour.merchant.functions.message;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.MessageNumRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.OfficalMessageResponse;
import com.quatatec.tour.merchant.R;

final class OfficialItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Log.v("TAG", "list id" + position);
        // Positions run one ahead of the data, so the row at position 1 reads item 0. A read
        // status of "0" counts as unread; any other value skips the request.
        if(response.getData().get(position - 1).getReadstatus().equals("0")) {
            handler.activity.numRequest = new MessageNumRequest();
            handler.activity.numRequest.setType(type);
            handler.activity.numRequest.setId(response.getData().get(position - 1).getId());
            Log.v("TAG", "传入的type" + handler.activity.numRequest.getType() + "传入的ID" + handler.activity.numRequest.getId());
            // This request has its own slot, so a list load still in flight goes on.
            APIClient.getChangeRreaNotice(handler.activity.numRequest, new ReadNoticeHandler(handler.activity));
            // The item is marked read locally without waiting for the reply, so the row updates at
            // once and a second tap sends no second request.
            response.getData().get(position - 1).setReadstatus("1");
            handler.activity.officialAdapter.notifyDataSetChanged();
        }
        Intent intent = new Intent();
        intent.putExtra("title_message", response.getData().get(position - 1).getTitle());
        intent.putExtra("subtime_message", response.getData().get(position - 1).getSubtime());
        intent.putExtra("content_message", response.getData().get(position - 1).getContent());
        intent.setClass(handler.activity, OfficalMessageInfoActivity.class);
        handler.activity.startActivity(intent);
        handler.activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    OfficialItemClickListener(final MessageListHandler handler, final OfficalMessageResponse response, final int type) {
        this.handler = handler;
        this.response = response;
        this.type = type;
    }

    final MessageListHandler handler;
    private final OfficalMessageResponse response;
    private final int type;
}
