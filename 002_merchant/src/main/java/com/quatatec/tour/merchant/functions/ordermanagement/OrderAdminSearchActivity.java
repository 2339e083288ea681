/*
 * Lets a merchant search orders by keyword and pages the hits into a pull-to-refresh list. The
 * search button builds one OrderManagementRequest from the keyword, the order type from the
 * launching intent and the shop id from shared preferences. commitSearchData then reuses that
 * request and changes only the page. mpage holds the next page to fetch: a successful page N sets
 * it to N+1, load-more asks for it, and refresh goes back to page 1. Hits build up in models, and
 * the adapter is refilled from that list after each page; tapping a row opens
 * OrderAdminHandlerActivity for that order.
 */
package com.quatatec.tour.merchant.functions.ordermanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.OrderManagementRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.OrderManagementResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.OrderManagementAdapter;
import com.quatatec.tour.merchant.model.OrderManagementModel;
import com.quatatec.tour.merchant.tools.DateUtil;
import com.quatatec.tour.merchant.tools.KeyboardUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.views.PullRefreshListView;
import com.quatatec.tour.merchant.views.RefreshListener;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

// 搜索结果
public class OrderAdminSearchActivity extends Activity {
	
	
	// 控件
	PullRefreshListView resultList;
	
	EditText searchContent;
	
	/**
	 * Holds the last trimmed keyword; an empty one only shows a toast and sends no request.
	 */
	String searchKey = "";
	
	private Button search;
	
	private Button backadmin;
	
	String orderType;
	
	LoadingView mLoadingView;
	
	// 网络工具
	AsyncHttpResponseHandler mHttpHandler;
	
	// 适配器
	OrderManagementAdapter adapter;
	
	/**
	 * Next page to request; it starts at 1 before any search.
	 */
	int mpage = 1;
	
	/**
	 * Every hit loaded so far for the current search; null until page 1 first succeeds, and the
	 * item click handler indexes into it.
	 */
	List<OrderManagementModel> models;
	/**
	 * Null until the search button is tapped once with a non-empty keyword.
	 */
	OrderManagementRequest orderManagementRequest;
	
	// 提交搜索数据
	final void commitSearchData(final int page,String ordertype) {
		// The search button builds orderManagementRequest; only the page changes per call. A pull
		// before any search has nothing to page.
		if (orderManagementRequest == null) {
			resultList.onRefreshComplete();
			return;
		}
		orderManagementRequest.setPage(page);
		APIClient.getOrderManagermentData(orderManagementRequest,
				new AsyncHttpResponseHandler() {
					@Override
					protected void onPreExecute() {
						// Keeps one request in flight: a new request cancels the one still
						// running, and onFinish clears this field.
						if (mHttpHandler != null) {
							mHttpHandler.cancle();
						}
						mHttpHandler = this;
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.v("TAG","OrderRecent----->"+statusCode);
						Log.v("TAG","OrderRecent----->"+content);
						
						ResponseUtil.checkResponse(content);
						OrderManagementResponse response = null;
						// If parsing throws, response stays null, so only the toast shows and the
						// list is left as it was; onFinish still hides the loading view.
						try {
							response = new Gson().fromJson(content,
									OrderManagementResponse.class);
						} catch (Exception e) {
							ToastUtil.showToast(OrderAdminSearchActivity.this,"网络访问失败，请稍候再试");
						}
						if (response != null) {
							// Only a res of "0" updates the list; any other value hides the
							// loading view, and on page 1 the earlier hits too.
							if (response.getRes().equals("0")) {
								// Clearing here lets the later addItems(models), which passes the
								// whole list, avoid duplicate rows: with 10 hits on page 1 and 10
								// on page 2, the adapter is emptied and then given all 20.
								if (models!=null) {
									adapter.clearItems();
								}
								// For example, a successful page 2 sets mpage to 3, which the next
								// load-more fetches.
								mpage = page + 1;
								// 数据显示
								resultList.setVisibility(View.VISIBLE);
								if (page==1) {
									// A fresh list on page 1 drops the hits of any earlier search
									// or refresh.
									models = new ArrayList<OrderManagementModel>();
									models.addAll(response.getData());
									adapter.clearItems();
									adapter.addItems(models);
									adapter.notifyDataSetChanged();
								}else if (page!=1) {
									Log.v("TAG","Bmodel.size()-----"+models.size());
									models.addAll(response.getData());
									Log.v("TAG","Amodel.size()-----"+ models
											.size());
									adapter.addItems(models);
									adapter.notifyDataSetChanged();
								}
								resultList.attachAdapter(adapter);
								// 查看详情
								resultList
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												Log.v("TAG","Orderid----->"+models.get(position - 1).getOrderid());
												// The clicked position minus one is the index into
												// models, so position 1 opens the first hit; an
												// order id that is not a whole number makes parseInt
												// throw.
												int orderid = Integer.parseInt(models.get(position - 1).getOrderid());
												
												// 跳转
												Intent intent = new Intent();
												intent.putExtra("current_orderid",orderid);
												intent.setClass(OrderAdminSearchActivity.this,OrderAdminHandlerActivity.class);
												startActivity(intent);
												overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
											}
										});
								
							} else {
								mLoadingView.setVisibility(View.GONE);
								if (page == 1) {
									resultList.setVisibility(View.INVISIBLE);
								}
							}
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						// A failure leaves the list as it was; onFinish runs these two calls again
						// and also hides the loading view.
						resultList.setLastUpdated(DateUtil.getCurrentDate());
						resultList.onRefreshComplete();
						ToastUtil.showToast(OrderAdminSearchActivity.this,R.string.data_fail);
					}

					@Override
					public void onFinish() {
						mHttpHandler = null;
						resultList.setLastUpdated(DateUtil.getCurrentDate());
						resultList.onRefreshComplete();
						mLoadingView.setVisibility(View.GONE);
					}
				});
	}

	// 初始化
	private void init() {
		resultList = (PullRefreshListView) findViewById(R.id.search_result_list);
		searchContent = (EditText) findViewById(R.id.search_content);
		search = (Button) findViewById(R.id.search_search);
		backadmin = (Button) findViewById(R.id.back_search);
		// The loading view is built in code rather than found in the layout.
		mLoadingView = new LoadingView(this);

		adapter = new OrderManagementAdapter(this);

		// 设置刷新模式
		resultList.setupRefreshMode();
		resultList.setPullEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_ordermanagement_search);
		// Stored once and copied into each new request as its type.
		orderType =getIntent().getStringExtra("orderType");
		init();
		
		// 点击搜索
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchKey = searchContent.getText().toString().trim();
				if (searchKey.equals("")) {
					ToastUtil.showToast(OrderAdminSearchActivity.this,"请输入搜索内容");
				} else {
					orderManagementRequest = new OrderManagementRequest();
					orderManagementRequest.setKeyword(searchKey);
					orderManagementRequest.setPage(1);
					orderManagementRequest.setType(orderType);
					// A stored shop id that is not a whole number makes parseInt throw before any
					// request is sent.
					orderManagementRequest.setShopid(Integer.parseInt(SharedPrefsUtil.getString2(OrderAdminSearchActivity.this, "shopid")));
					commitSearchData(1,orderType);
				}
			}
		});
		backadmin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The transition is set before finish; the keyboard is hidden afterwards through
				// the clicked view.
				OrderAdminSearchActivity.this.overridePendingTransition(R.anim.back_in, R.anim.back_out);
				OrderAdminSearchActivity.this.finish();
				KeyboardUtil.hideKeyboard(OrderAdminSearchActivity.this,v);
			}
		});
		// 刷新监听
		resultList.setRefreshListener(new RefreshListener() {

			@Override
			public void onRefresh() {
				// Page 1 is fetched again; once later pages have loaded, mpage is also reset to 1
				// and pull is re-enabled.
				if (mpage == 1) {
					commitSearchData(mpage,"");
					mpage = 1;
				} else {
					commitSearchData(1,"");
					mpage = 1;
					resultList.setPullEnabled(true);
				}
			}

			@Override
			public void onLoadMore() {
				// Both branches fetch mpage, the page after the last one that loaded.
				if (mpage == 1) {
					commitSearchData(mpage,"");
				}
				else if (mpage != 1) {
					commitSearchData(mpage,"");
				}
			}
		});
	}
}
