/*
 * Shows a shop's orders in a pull-to-refresh list filtered by an order-type code, fetched from the
 * server one page at a time. getData builds a request from the type, an empty keyword, the shop id
 * from shared preferences and a page number. Its handler either replaces the list (page 1) or
 * appends to it, and advances mpage. The tab buttons, the launching intent, onResume and the
 * refresh listener set orderType and call getData. Every request passes through the shared
 * mHttpHandler field, so a new one cancels the one still running, and tapping a row opens that
 * order's handling screen.
 */
package com.quatatec.tour.merchant.functions.ordermanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.OrderManagementRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.OrderManagementResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.OrderManagementAdapter;
import com.quatatec.tour.merchant.model.OrderManagementModel;
import com.quatatec.tour.merchant.tools.DateUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.views.PullRefreshListView;
import com.quatatec.tour.merchant.views.RefreshListener;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class OrderManagementActivity extends FragmentActivity {
	private RadioButton recentMouthButton;
	private ImageView recentMouthPoint;
	private RadioButton preSendButton;
	private ImageView preSendPoint;
	private RadioButton sentButton;
	private ImageView sentPoint;
	private RadioButton doneButton;
	private ImageView donePoint;
	private RadioButton canceledButton;
	private ImageView canceledPoint;
	private RadioButton returnedButton;
	private Button search;
	private ImageButton back;
	TextView titleText;
	TextView null_order_show;
	private OrderManagementRequest orderManagementRequest;
	/**
	 * Next page for load-more: after a successful load of the selected type it becomes the loaded
	 * page plus one, so loading page 2 leaves 3.
	 */
	int mpage = 1;
	/**
	 * Static, so the value read from the launching intent stays shared by every instance of this
	 * activity.
	 */
	private static int whichAct;
	/**
	 * Type code sent with each request: "" for the recent-month tab, and "1", "2", "3", "-1" or
	 * "4" for the other tabs.
	 */
	String orderType = "";

	/**
	 * Type of the last successful response; compared with orderType so that a response for a tab
	 * no longer selected leaves mpage alone.
	 */
	String typeBefore = "";
	PullRefreshListView listView;
	/**
	 * Rows behind the adapter and the row-click lookup: recreated on page 1, appended to on later
	 * pages.
	 */
	List<OrderManagementModel> models;
	OrderManagementAdapter adapter;
	LoadingView mLoadingView;
	/**
	 * Sends one page request for the given type; every result is delivered asynchronously to the
	 * handler below, which updates the list, mpage and the empty-state views.
	 */
	final void getData(final int page, final String type) {
		orderManagementRequest = new OrderManagementRequest();
		orderManagementRequest.setType(type);
		orderManagementRequest.setKeyword("");
		// The shop id is stored as a string; a non-numeric value makes parseInt throw before any
		// request is sent.
		orderManagementRequest.setShopid(Integer.parseInt(SharedPrefsUtil
				.getString2(OrderManagementActivity.this, "shopid")));
		orderManagementRequest.setPage(page);
		APIClient.getOrderManagermentData(orderManagementRequest,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, String responseString) {
						Log.v("TAG", "OrderRecent----->" + statusCode);
						Log.v("TAG", "OrderRecent----->" + responseString);
						ResponseUtil.checkResponse(responseString);

						OrderManagementResponse response = null;
						try {

							Gson gson = new Gson();
							// If parsing throws, response stays null, so only the toast is shown
							// and the list is left untouched.
							response = gson.fromJson(responseString, OrderManagementResponse.class);

						} catch (Exception e) {
							ToastUtil.show(OrderManagementActivity.this,
									"网络访问失败，请稍候再试");
						}
						if (response != null) {
							// Only res "0" fills the list; any other value hides the loading view,
							// then shows the empty text on page 1 or a no-more-data toast on later
							// pages.
							if (response.getRes().equals("0")) {
								if (OrderManagementActivity.this.models != null) {
									adapter.clearItems();
								}

									typeBefore = type;
									// Example: on tab "1" a page-2 response sets mpage to 3, but a
									// late response for "" after switching tabs does not.
									if(typeBefore.equals(orderType)){
										mpage=page;
										mpage++;
									}
									listView.setVisibility(View.VISIBLE);
									// Page 1 starts a fresh models list, so rows from an earlier
									// tab or an earlier refresh are dropped.
									if (page == 1) {
										// 当page等于1时
										models = new ArrayList<OrderManagementModel>();
										models.addAll(response.getData());
										
										adapter.clearItems();
										
										adapter.addItems(models);
										adapter.notifyDataSetChanged();
									} else if (page != 1) {
										// 加载多页
										Log.v("TAG","Bmodel.size()-----"+models.size());
										// The adapter was cleared above, so passing the whole
										// accumulated list rebuilds it: after page 3 it holds
										// pages 1 to 3 in order.
										models.addAll(response.getData());
										Log.v("TAG","Amodel.size()-----"+models.size());
										adapter.resetContext(OrderManagementActivity.this);
										adapter.addItems(models);
										adapter.notifyDataSetChanged();
									}
									
									// Reinstalled on each successful load; position is shifted by
									// one, so position 1 maps to models index 0.
									listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent,
												View view, int position, long id) {

											Log.v("TAG", "Orderid----->"
													+ models.get(position-1)
															.getOrderid());
											// The order id arrives as a string and is parsed to an
											// int for the "current_orderid" extra.
											int orderid = Integer
													.parseInt(models.get(position-1)
															.getOrderid());
											Intent intent = new Intent();
											intent.putExtra("current_orderid",
													orderid);
											intent.setClass(
													OrderManagementActivity.this,
													OrderAdminHandlerActivity.class);
											startActivity(intent);
											overridePendingTransition(
													R.anim.activity_in,
													R.anim.activity_out);
										}
									});
								} else {
									mLoadingView.setVisibility(View.GONE);
									if (page == 1) {

										listView.setVisibility(View.INVISIBLE);
										null_order_show
												.setVisibility(View.VISIBLE);
									} else {

										ToastUtil.show(OrderManagementActivity.this,"没有更多数据");
									}

								}
							}

						}

					@Override
					public void onFailure(Throwable error, String content) {
						// Stops the pull animation and stamps the time, so a failed load does not
						// leave the list spinning.
						listView.setRefreshTime(DateUtil
								.getCurrentDate());
						listView.stopRefresh();

						ToastUtil.show(OrderManagementActivity.this,
								R.string.data_fail);
					}

					@Override
					public void onFinish() {
						// Clearing the field means the next onPreExecute does not try to cancel a
						// handler that has already finished.
						mHttpHandler = null;

						 listView.setRefreshTime(DateUtil.getCurrentDate());
						 listView.stopRefresh();
						mLoadingView.setVisibility(View.GONE);
					}

					@Override
					protected void onPreExecute() {
						// cancel the request still running before this one starts
						if (mHttpHandler != null) {
							mHttpHandler.cancle();
						}
						mHttpHandler = this;

					}
				});
	}

	/**
	 * Handler of the request in flight, shared by all getData calls; onPreExecute cancels it when
	 * a newer request starts.
	 */
	AsyncHttpResponseHandler mHttpHandler;

	private void init() {
		returnedButton = (RadioButton) findViewById(R.id.return_rb);
		null_order_show = (TextView) findViewById(R.id.textView_null_order);
		listView=(PullRefreshListView) findViewById(R.id.listview_ordermanager);
		search = (Button) findViewById(R.id.search_orderadmin);
		recentMouthPoint = (ImageView) findViewById(R.id.recent_mouth_point);
		preSendPoint = (ImageView) findViewById(R.id.pre_send_point);
		sentPoint = (ImageView) findViewById(R.id.sent_point);
		donePoint = (ImageView) findViewById(R.id.done_point);
		canceledPoint = (ImageView) findViewById(R.id.cancel_point);
		recentMouthButton = (RadioButton) findViewById(R.id.recent_mouth_rb);
		preSendButton = (RadioButton) findViewById(R.id.pre_send_rb);
		doneButton = (RadioButton) findViewById(R.id.done_rb);
		canceledButton = (RadioButton) findViewById(R.id.canceled_rb);
		sentButton = (RadioButton) findViewById(R.id.sent_rb);
		titleText = (TextView) findViewById(R.id.title_text);
		back = (ImageButton) findViewById(R.id.back);
		mLoadingView = new LoadingView(this);
		ImageView[] imagesPoint = { recentMouthPoint, preSendPoint, sentPoint,
				donePoint, canceledPoint };
		// All tab indicator dots start hidden.
		for (int i = 0; i < imagesPoint.length; i++) {
			imagesPoint[i].setVisibility(View.GONE);
		}
		null_order_show.setVisibility(View.GONE);
		adapter = new OrderManagementAdapter(OrderManagementActivity.this);
		// Load-more starts enabled; onRefresh enables it again after later pages have loaded.
		listView.prepareRefresh();
		listView.setLoadMoreEnable(true);
		listView.bindAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_ordermanagement_main);
		init();

		// Values 1, 2 and 3 pick the starting tab and fetch it; any other value selects no tab and
		// fetches nothing here, but onResume still loads orderType "".
		whichAct = getIntent().getIntExtra("FromWhichActivity", 1);

		if (whichAct == 1) {
			titleText.setText("近一月");
			recentMouthButton.setChecked(true);
			orderType = "";
			getData(1, orderType);
			null_order_show.setVisibility(View.GONE);

		} else if (whichAct == 2) {
			preSendButton.setChecked(true);
			titleText.setText("待发货");
			orderType = "1";
			getData(1, orderType);
			null_order_show.setVisibility(View.GONE);

		} else if (whichAct == 3) {
			sentButton.setChecked(true);
			titleText.setText("已发货");
			orderType = "2";
			getData(1, orderType);
			null_order_show.setVisibility(View.GONE);

		}
		listView.setRefreshListener(new RefreshListener() {

			@Override
			public void onLoadMore() {
				// Both branches request page mpage of the selected type, which is the page after
				// the last one loaded.
				if (mpage == 1) {
					getData(mpage, orderType);
				}else if(mpage !=1){
					getData(mpage, orderType);
				}
			}

			@Override
			public void onRefresh() {
				// Refresh always fetches page 1; once later pages have loaded it also resets paging
				// and re-enables load-more.
				if (mpage == 1) {
					getData(mpage, orderType);
					// 如果是首次刷新，刷新数据
					mpage=1;
				} else {
					getData(1, orderType);
					mLoadingView.setVisibility(View.GONE);
					mpage=1;
					listView.setLoadMoreEnable(true);
				}

			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});
		recentMouthButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				titleText.setText("近一月");
				orderType = "";
				// Each tab resets to page 1 of its type; mpage is set again only when that
				// response arrives.
				getData(1, orderType);
				null_order_show.setVisibility(View.GONE);

			}
		});
		preSendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				titleText.setText("待发货");
				orderType = "1";
				getData(1, orderType);
				null_order_show.setVisibility(View.GONE);

			}
		});
		sentButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				titleText.setText("已发货");
				orderType = "2";
				getData(1, orderType);
				null_order_show.setVisibility(View.GONE);

			}
		});
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				titleText.setText("已完成");
				orderType = "3"; 
				getData(1, orderType);
				null_order_show.setVisibility(View.GONE);
			}
		});
		canceledButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				titleText.setText("已撤销");
				orderType = "-1";
				getData(1, orderType);
				null_order_show.setVisibility(View.GONE);

			}
		});
		returnedButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				titleText.setText("退货");
				orderType = "4";
				getData(1, orderType);
				null_order_show.setVisibility(View.GONE);
			}
		});
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The search screen receives the selected type code under "orderType".
				intent.putExtra("orderType", orderType);
				intent.setClass(OrderManagementActivity.this,
						OrderAdminSearchActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);

			}
		});
	}

	
	@Override
	protected void onResume() {
		// Page 1 of the selected type is reloaded each time the activity resumes, including the
		// first launch just after onCreate's request, which is cancelled through onPreExecute if
		// still in flight.
		getData(1, orderType);
		super.onResume();
	}

	
}
