/*
 * Collects feedback text and an optional contact, builds a request with the stored uid and the
 * "form_to" extra from the launching intent, and posts it through APIClient. The reply is checked,
 * then parsed with Gson. A res of "-1" keeps the screen open with a failure toast, and any other
 * res shows success and closes it with the back animation. mHttpHandler holds the request in
 * flight, so that a newer submit can cancel an older one.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.FeedBackRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.KeyboardUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;

public class FeedBackActivity extends Activity {
	/**
	 * 初始化空间
	 */
	private Button commitButton;
	EditText content;
	EditText connection;
	private Button back;
	// 接受form_to,作为传参的一部分
	String from_to;
	// 用户的uid
	String uid;

	FeedBackRequest feedBackRequest;
	FeedBackRespose feedBackRespose;
	String contentResult;
	// 联系方式
	String contact;
	// 请求的handler
	AsyncHttpResponseHandler mHttpHandler;

	// 请求方法
	final void commitFeedBack(final FeedBackRequest feedBackRequest) {
		// The anonymous handler registers itself in onPreExecute and clears the field in onFinish;
		// between those two, a second submit cancels this one before taking its place.
		APIClient.commitFeedInfo(feedBackRequest,
				new AsyncHttpResponseHandler() {

					@Override
					public void onFinish() {
						mHttpHandler = null;
					}

					@Override
					protected void onPreExecute() {
						if (mHttpHandler != null) {
							mHttpHandler.cancle();
						}
						mHttpHandler = this;
					}

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
					}

					@Override
					public void onSuccess(int statusCode,
							String content) {
						Log.v("mainindex", "feedback------>" + content);
						try {
							// Runs before parsing; if it or the Gson parse throws, the catch below
							// shows the failure toast and the screen stays open for another try.
							ResponseUtil.checkResponse(content);

							System.out.println("------feedBackRespose-content-->"
									+ content);
							Gson gs = new Gson();
							feedBackRespose = gs.fromJson(content,
									FeedBackRespose.class);
							System.out.println("------feedBackRespose->"
									+ feedBackRespose);
							// Only the exact string "-1" counts as failure; a reply whose res is
							// absent parses to null, fails this test and takes the success branch.
							if ("-1".equals(feedBackRespose.getRes())) {
								ToastUtil.show(FeedBackActivity.this,
										"提交失败");
							} else {
								ToastUtil.show(FeedBackActivity.this, "提交成功");
								finish();
								overridePendingTransition(R.anim.back_in,
										R.anim.back_out);
							}
						} catch (Exception e) {
							// An empty or unreadable reply confirms nothing.
							e.printStackTrace();
							ToastUtil.show(FeedBackActivity.this, "提交失败");
						}
					}
				});
	}

	// 初始化
	public void init() {
		commitButton = (Button) findViewById(R.id.commit_feedback_button);
		content = (EditText) findViewById(R.id.feed_back_eg_edit);
		connection = (EditText) findViewById(R.id.feed_back_msg_edit);
		back = (Button) findViewById(R.id.back);
	}

	// onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_setting_feedback);

		init();

		Intent it = getIntent();
		from_to = it.getStringExtra("form_to");
		uid = SharedPrefsUtil.getString2(FeedBackActivity.this,
				"uid");

		commitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset on every tap so that a contact from an earlier attempt is not resent when
				// the field is now blank.
				contact = "";
				if (content.getText().toString().trim().equals("")
						|| content.getText() == null) {
					ToastUtil.show(FeedBackActivity.this,
							"请留下您的宝贵意见");
				} else {
					contentResult = content.getText().toString().trim();
					// A blank contact goes out as an empty string; a non-blank one is sent as
					// typed, untrimmed, unlike the content, which is trimmed.
					if (!connection.getText().toString().trim().equals("")) {
						contact = connection.getText().toString();
					}
					feedBackRequest = new FeedBackRequest();
					// uid is kept in shared preferences as a string and is turned into an int only
					// here, when the request is built.
					feedBackRequest.setUid(Integer.parseInt(uid));
					feedBackRequest.setContent(contentResult);
					// Null when the launching intent carries no "form_to" extra.
					feedBackRequest.setFrom_to(from_to);
					feedBackRequest.setContact(contact);

					commitFeedBack(feedBackRequest);
				}
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Hides the soft keyboard that either edit field may have opened.
				KeyboardUtil.hideKeyboard(FeedBackActivity.this, v);
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});
	}

	// 反馈接口的返回结果
	static class FeedBackRespose implements Serializable{

		/**
		 * Gson fills msg and res from the reply's JSON fields of the same names; only res decides
		 * the outcome, and msg is not read in this activity.
		 */
		private String msg;
		private String res;
		public String getMsg() {
			return msg;
		}
		public String getRes() {
			return res;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		public void setRes(String res) {
			this.res = res;
		}

	}
}
