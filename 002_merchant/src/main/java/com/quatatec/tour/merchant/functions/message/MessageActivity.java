/*
 * Shows the merchant's messages in two pull-to-refresh lists, official notices (type 1) and order
 * messages (type 2), which two radio tabs switch between. Every tab click and every pull refresh
 * calls loadNotices with a type. A MessageListHandler answers that request and fills the list of
 * that type. The activity holds the state that the helper classes read and write: the lists, the
 * adapters, the current type and the handlers in flight.
 */
package com.quatatec.tour.merchant.functions.message;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.RadioButton;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.MessageNumRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.MessageRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.OfficialMessageAdapter;
import com.quatatec.tour.merchant.adapter.OrderMessageAdapter;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.views.PullRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class MessageActivity extends Activity {
	private Button backButton;
	PullRefreshListView officialList, orderList;
	private RadioButton orderRadio, officialRadio;
	private MessageRequest messageRequest;
	
	MessageNumRequest numRequest;
	/**
	 * Holds the list load in flight. Each new load cancels the one registered here when it
	 * starts, so at most one list load runs.
	 */
	AsyncHttpResponseHandler currentHandler;
	/** The read-status update in flight, kept apart so it never cancels a list load. */
	AsyncHttpResponseHandler readHandler;
	

	OrderMessageAdapter orderAdapter;

	OfficialMessageAdapter officialAdapter;
	// 1: official notices, 2: order messages
	int currentType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_message_main);
		backButton = (Button) findViewById(R.id.back_message);
		officialList = (PullRefreshListView) findViewById(R.id.message_sys_list);
		orderList = (PullRefreshListView) findViewById(R.id.message_order_list);
		orderRadio = (RadioButton) findViewById(R.id.order_message_rb);
		officialRadio = (RadioButton) findViewById(R.id.offical_message_rb);

		// Opens on the order tab: its list is loaded first and its radio button is checked to
		// match.
		currentType = 2;
		loadNotices(currentType);

		orderRadio.setChecked(true);
		orderRadio.setOnClickListener(new OrderTabClickListener(MessageActivity.this));
		officialRadio.setOnClickListener(new OfficialTabClickListener(MessageActivity.this));

		backButton.setOnClickListener(new BackClickListener(MessageActivity.this));
		officialList.enablePullRefresh();
		orderList.enablePullRefresh();
		officialList.setRefreshListener(new OfficialRefreshListener(MessageActivity.this));
		orderList.setRefreshListener(new OrderRefreshListener(MessageActivity.this));
	}

	/**
	 * Builds a fresh request on each call and reads the shop id from shared preferences, so every
	 * refresh sends the value stored at that moment. The type goes into the request and also tells
	 * the handler which list to fill.
	 */
	final void loadNotices(int type) {
		messageRequest = new MessageRequest();
		messageRequest.setShopid(SharedPrefsUtil.getString2(MessageActivity.this, "shopid"));
		messageRequest.setType(type);
		messageRequest.setUsertype("4");
		Log.v("TAG", "传入的type" + messageRequest.getType());

		APIClient.getNoticeDetail(messageRequest, new MessageListHandler(MessageActivity.this, type));
	}
}
