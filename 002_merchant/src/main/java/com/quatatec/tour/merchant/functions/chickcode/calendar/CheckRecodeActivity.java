/*
 * Shows the shop's code-verification history for one chosen day, fetched page by page from the
 * server into a pull-to-refresh list. On start, init stores today's date as "yyyy-MM-dd" in
 * dateResult and asks for page 1. Picking a date in the dialog, or pulling to refresh, also asks
 * for page 1, and loading more asks for page mpage. Every fetch goes through getHistoryfromWeb,
 * whose response handler updates the shared state: mpage, allpage, models and the adapter. At most
 * one handler is tracked in mHttpHandler at a time.
 */
package com.quatatec.tour.merchant.functions.chickcode.calendar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.CheckCodeHistoryRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.CheckCodeHistoryResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.CheckCodeHistoryAdapter;
import com.quatatec.tour.merchant.model.CheckCodeHistoryModel;
import com.quatatec.tour.merchant.tools.DateUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.views.PullRefreshListView;
import com.quatatec.tour.merchant.views.RefreshListener;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能 : 验证码查看最近消费记录
 */

public class CheckRecodeActivity extends Activity {
	private Button back;
	PullRefreshListView listView;
	LoadingView mLoadingView;
	private RelativeLayout check;
	private CheckCodeHistoryRequest checkCodeHistoryRequest;
	EditText start;
	TextView total;
	CheckCodeHistoryResponse checkCodeHistoryResponse;
	Calendar calendar;
	String dateResult;
	AsyncHttpResponseHandler mHttpHandler;
	CheckCodeHistoryAdapter checkCodeHistoryAdapter;
	Dialog dialog = null;
	List<CheckCodeHistoryModel> models;
	/**
	 * mpage is the next page to ask for and is set to page + 1 after each good response; allpage
	 * is the page total the server last reported.
	 */
	int mpage = 1;
	int allpage = 1;

	final void getHistoryfromWeb(String date, final int page) {
		Log.v("TAG", "date--->" + date);
		// One request object is reused by every call, and each call overwrites its shop id, date
		// and page before sending.
		if (checkCodeHistoryRequest == null) {
			checkCodeHistoryRequest = new CheckCodeHistoryRequest();
		}
		checkCodeHistoryRequest.setShopid(SharedPrefsUtil.getString2(this, "shopid"));
		checkCodeHistoryRequest.setSomeday(date);
		checkCodeHistoryRequest.setPage(page);
		Log.v("message",
				"ehehehe----->"
						+ checkCodeHistoryRequest.getPage()
						+ "  "
						+ checkCodeHistoryRequest.getShopid()
						+ " "
						+ checkCodeHistoryRequest.getSomeday());
		APIClient.getCodeRecord(checkCodeHistoryRequest,new AsyncHttpResponseHandler(){
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			protected void onPreExecute(){
				// Before it starts, a new request calls cancle on the handler still tracked and
				// then registers itself, so a later date pick takes over from an earlier fetch.
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
			}

			@Override
			public void onFinish() {
				// onFinish runs on success and on failure alike, so the load-more footer and the
				// loading view are always reset here.
				mHttpHandler = null;
				listView.setLastUpdated(DateUtil.getCurrentDate());
				listView.stopLoadMore();
				mLoadingView.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				ResponseUtil.checkResponse(content);
				Log.v("message","calendar----->"+content);
				try {
					checkCodeHistoryResponse = new Gson().fromJson(content,
							CheckCodeHistoryResponse.class);
				} catch (Exception e) {
					// If parsing fails the response stays null and a toast is shown; the list, the
					// total and the page counters are then left as they were.
					checkCodeHistoryResponse = null;
					ToastUtil.show(CheckRecodeActivity.this, "网络访问失败，请稍候再试");
				}
				if(checkCodeHistoryResponse != null){
					if (checkCodeHistoryResponse.resOk()) {
						allpage = checkCodeHistoryResponse.getAllpage();
						// Example: page 2 arrives with allpage 3, so mpage becomes 3; the next
						// load-more asks for page 3, mpage becomes 4, and the load-more after that
						// stops because 4 > 3.
						mpage = page + 1;
						Log.v("TAG", "allpage------>" + allpage);
						listView.setVisibility(View.VISIBLE);
						total.setText("合计验码：" + checkCodeHistoryResponse.getCount()
								+ "张");
						// A new adapter is built on every good response and set on the list below,
						// so it always shows the full models list gathered so far.
						checkCodeHistoryAdapter = new CheckCodeHistoryAdapter(
								CheckRecodeActivity.this);
						if (checkCodeHistoryResponse.getData() != null) {
							if (page == 1) {
								// Page 1 starts a new list, which drops rows from an earlier date;
								// later pages append to it, so a later page needs an earlier page
								// 1 to have created models.
								models = new ArrayList<CheckCodeHistoryModel>();
								models.addAll(checkCodeHistoryResponse.getData());
								checkCodeHistoryAdapter.setModels(models);
								checkCodeHistoryAdapter.notifyDataSetChanged();

							} else if (page != 1) {
								models
										.addAll(checkCodeHistoryResponse.getData());
								checkCodeHistoryAdapter.setModels(models);
								checkCodeHistoryAdapter.notifyDataSetChanged();
							}
							checkCodeHistoryAdapter.notifyDataSetChanged();
						}
						listView.setAdapter(checkCodeHistoryAdapter);
					}  else {
						// When the server reports an error, its message takes the place of the
						// total and the list is hidden.
						total.setText(checkCodeHistoryResponse.getMsg());
						listView.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Besides returning today's date, this also stores it in dateResult.
	 */
	private String getTodayDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date();
		dateResult = format.format(curDate);
		return dateResult;
	}

	private void init() {
		mLoadingView = new LoadingView(getBaseContext());
		listView = (PullRefreshListView) findViewById(R.id.calendar_listView);
		total = (TextView) findViewById(R.id.total);
		calendar = Calendar.getInstance();
		check = (RelativeLayout) findViewById(R.id.check_date);
		start = (EditText) findViewById(R.id.start_date_content);
		back = (Button) findViewById(R.id.back);
		dateResult = getTodayDate();
		start.setText(dateResult);
		getHistoryfromWeb(dateResult, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_checkout_calendar_main);

		init();
		check.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						String date = null;
						String month = null;
						String day = null;
						// monthOfYear starts at 0, so only the values 9 to 11 (months 10 to 12)
						// already have two digits. Example: monthOfYear 2 and dayOfMonth 5 give
						// year + "-03-05".
						if ((monthOfYear == 9) || (monthOfYear == 10)
								|| (monthOfYear == 11)) {
							month = year + "-"
									+ (monthOfYear + 1) + "-";
						} else {
							month = year + "-0"
									+ (monthOfYear + 1) + "-";
						}
						if (dayOfMonth == 1 || dayOfMonth == 2 || dayOfMonth == 3
								|| dayOfMonth == 4 || dayOfMonth == 5
								|| dayOfMonth == 6 || dayOfMonth == 7
								|| dayOfMonth == 8 || dayOfMonth == 9) {
							day = "0" + dayOfMonth;
						} else {
							day = dayOfMonth + "";
						}
						date = month + day;
						dateResult = date;
						start.setText(dateResult);
						// Load-more is turned on again because reaching the last page of an
						// earlier date turns it off.
						listView.setPullLoadEnable(true);
						getHistoryfromWeb(date, 1);
					}
				};
				// The picker opens at calendar, which is set once in init, so it always starts at
				// the day the screen opened, not at the last date picked.
				dialog = new DatePickerDialog(CheckRecodeActivity.this,
						listener, calendar.get(Calendar.YEAR), calendar
								.get(Calendar.MONTH), calendar
								.get(Calendar.DAY_OF_MONTH));
				dialog.show();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});
		listView.setPullLoadEnable(true);
		listView.initView();
		listView.enablePullRefresh();
		listView.setRefreshListener(new RefreshListener() {
			public void onRefresh() {
				// Both branches ask for page 1 and set mpage to 1; the response later moves mpage
				// to 2. The else branch also hides the loading view and turns load-more back on.
				if (mpage == 1
						&& !dateResult.equals("")
						&& dateResult.length() != 0) {
					getHistoryfromWeb(dateResult, mpage);
					mpage = 1;
				} else {
					getHistoryfromWeb(dateResult, 1);
					mLoadingView.setVisibility(View.GONE);
					mpage = 1;
					listView.setPullLoadEnable(true);
				}
			}

			public void onLoadMore() {
				// When the page counter has run past the server's total, it is clamped back to
				// allpage, a toast says there is nothing more, and load-more is turned off.
				// Otherwise page mpage is fetched. If mpage is 1 and dateResult is empty, nothing
				// is fetched.
				if (mpage > allpage) {
					mpage = allpage;
					listView.stopLoadMore();
					ToastUtil.show(CheckRecodeActivity.this,
							"没有更多的信息了");
					listView.setPullLoadEnable(false);
				} else if (mpage <= allpage) {
					if (mpage == 1 && !dateResult.equals("")
							&& dateResult.length() != 0) {
						getHistoryfromWeb(dateResult, mpage);
					} else if (mpage != 1) {
						getHistoryfromWeb(dateResult, mpage);
					}
				}
			}
		});
	}
}
