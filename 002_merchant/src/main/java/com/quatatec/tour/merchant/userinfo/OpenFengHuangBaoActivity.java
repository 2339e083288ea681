/*
 * Lets the user accept or decline the autoFinance option and submits an opening application
 * assembled on earlier screens. onCreate registers the screen with ActivityCollector and takes the
 * AddOnlineRequest passed as "onlinedata". Both decision buttons write autoFinance into that
 * object and call CommitDatas. CommitDatas shows a loading dialog, serializes the request to JSON
 * and posts it; on a success code it opens CheckOnlineActivity and calls
 * ActivityCollector.finishAll. The agreement link opens OnlineProtocolActivity with request code
 * 10, and its answer re-ticks the agreement box.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.HttpClientConfig;
import com.quatatec.tour.merchant.AsyncHttp.request.AddOnlineRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.OpenCashierRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.OpenOnlineResultRespens;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ActivityCollector;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenFengHuangBaoActivity extends Activity implements View.OnClickListener {
	private ImageButton ibt_back;
	private ActivityCollector manager = ActivityCollector.getInstance(this);
	private TextView tv_xy;
	private Button bt_refuse;
	private Button bt_use;
	private CheckBox cb_xy;
	private RelativeLayout rl_fhb_info;
	/**
	 * Each showDialog call replaces this loading dialog, and the request callbacks dismiss
	 * whichever one is current.
	 */
	Dialog dialog;
	/**
	 * Application data from earlier screens. Both decision buttons write into it before
	 * submitting.
	 */
	private AddOnlineRequest addonlinebean;
	private OpenCashierRequest openCashierRequest;
	/**
	 * Handler of the request in flight, kept so a new request can cancel the previous one.
	 * onFinish clears it.
	 */
	AsyncHttpResponseHandler mHttpHandler;
	OpenOnlineResultRespens openonlineres;

	private void CommitDatas() {
		showDialog();
		openCashierRequest = new OpenCashierRequest();

		// Keys must match the server's field names exactly, including the capitalized Mobile,
		// Email and ReferrerCode. The six path fields are copied the same way.
		JSONObject params = new JSONObject();
		try {
			params.put("shopsId", addonlinebean.getShopsId());
			params.put("userIdName", addonlinebean.getUserIdName());
			params.put("userIdNo", addonlinebean.getUserIdNo());
			params.put("Mobile", addonlinebean.getMobile());
			params.put("Email", addonlinebean.getEmail());
			params.put("ReferrerCode", addonlinebean.getReferrerCode());
			params.put("autoFinance", addonlinebean.getAutoFinance());
			params.put("mobileCode", addonlinebean.getMobileCode());
			params.put("bankId", addonlinebean.getBankId());
			params.put("bankNo", addonlinebean.getBankNo());

			params.put("bank_idCardPath1", addonlinebean.getBank_idCardPath1());
			params.put("bank_idCardPath2", addonlinebean.getBank_idCardPath2());
			params.put("bank_idCardHandPath", addonlinebean.getBank_idCardHandPath());
			params.put("local_idCardPath1", addonlinebean.getLocal_idCardPath1());
			params.put("local_idCardPath2", addonlinebean.getLocal_idCardPath2());
			params.put("local_idCardHandPath", addonlinebean.getLocal_idCardHandPath());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The whole JSON text travels as one param string inside OpenCashierRequest.
		openCashierRequest.setParam(params.toString());

		APIClient.openNewCashier(openCashierRequest, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				// Only one submission is kept alive: any earlier handler is cancelled through
				// cancle before this one takes its place.
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
			}

			@Override
			public void onSuccess(int statusCode, String data) {
				Log.v("TAG", "addshop----->" + data);
				dialog.dismiss();
				try {
					Gson gson = new Gson();
					openonlineres = gson.fromJson(data, OpenOnlineResultRespens.class);

					if (openonlineres != null) {
						// res 0 means accepted. Any other value only shows the server's msg and
						// leaves the user on this screen to retry.
						if (openonlineres.getRes() == 0) {
							ToastUtil.show(OpenFengHuangBaoActivity.this, openonlineres.getMsg());
							Intent intent = new Intent();
							intent.setClass(OpenFengHuangBaoActivity.this, CheckOnlineActivity.class);
							Bundle bundle = new Bundle();
							// CheckOnlineActivity receives the state "shenhezhong" and the
							// server's submit_time converted to text.
							bundle.putString("checkbankstate", "shenhezhong");
							bundle.putString("submit_time", openonlineres.getSubmit_time() + "");
							intent.putExtras(bundle);
							OpenFengHuangBaoActivity.this.startActivity(intent);
							OpenFengHuangBaoActivity.this.overridePendingTransition(R.anim.activity_in,
									R.anim.activity_out);
							// finishAll runs on the collector this screen joined in onCreate, and
							// only after the next screen has been started.
							ActivityCollector.finishAll();
							ActivityCollector.finishAll();
						} else {
							ToastUtil.show(OpenFengHuangBaoActivity.this, openonlineres.getMsg());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.show(OpenFengHuangBaoActivity.this, "数据加载失败");
				}
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				// A network failure or timeout dismisses the dialog and shows a try-again-later
				// toast.
				dialog.dismiss();
				ToastUtil.show(OpenFengHuangBaoActivity.this,"网络请求超时，请稍候再试");
			}

			@Override
			public void onFinish() {
				// Runs after success or failure and frees the handler slot, so the next submission
				// does not cancel a finished request.
				dialog.dismiss();
				mHttpHandler = null;
			}
		});
	}

	private void initViews() {
		ibt_back = (ImageButton) findViewById(R.id.back);
		ibt_back.setOnClickListener(this);
		bt_refuse = (Button) findViewById(R.id.btn_refuse);
		bt_refuse.setOnClickListener(this);
		bt_use = (Button) findViewById(R.id.btn_use);
		bt_use.setOnClickListener(this);
		tv_xy = (TextView) findViewById(R.id.tv_xieyi);
		tv_xy.setOnClickListener(this);

		cb_xy = (CheckBox) findViewById(R.id.cb_zc);
		// The agreement box starts checked, so btn_use works without opening the agreement first.
		cb_xy.setChecked(true);
		rl_fhb_info = (RelativeLayout) findViewById(R.id.rl1);
		rl_fhb_info.setOnClickListener(this);
	}

	private void showDialog() {
		dialog = new Dialog(this, R.style.dialog);
		View dialog_view = LayoutInflater.from(this).inflate(R.layout.layout_loading, null);
		dialog.setContentView(dialog_view);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Matches the request code used for the agreement page. Pressing back there returns no
		// data; the resulting exception is caught and the box is left as it was.
		case 10:
			try {
				String result = data.getStringExtra("isorno");
				if ("1".equals(result)) {
					cb_xy.setChecked(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.rl1:
			intent = new Intent(this, OnlineProtocolActivity.class);
			intent.putExtra("title", "北京农商银行\"凤凰宝\"");
			intent.putExtra("url", HttpClientConfig.BASE_URL + "ApkDownload/learnmore");
			startActivity(intent);
			OpenFengHuangBaoActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			break;
		case R.id.tv_xieyi:
			intent = new Intent(this, OnlineProtocolActivity.class);
			intent.putExtra("title", "凤凰宝客户端协议");
			intent.putExtra("url", "file:///android_asset/fhbaoAgreement.html");
			startActivityForResult(intent, 10);
			OpenFengHuangBaoActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			break;
		case R.id.btn_refuse:
			// Declining skips the agreement check and submits with autoFinance "0".
			addonlinebean.setAutoFinance("0");
			CommitDatas();
			break;
		case R.id.btn_use:
			// Accepting requires the agreement box to be ticked, then submits with autoFinance
			// "1".
			if (!cb_xy.isChecked()) {
				ToastUtil.show(OpenFengHuangBaoActivity.this,"请先阅读并同意凤凰宝客户服务协议");
				return;
			}
			addonlinebean.setAutoFinance("1");
			CommitDatas();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_fenghuang_bao);
		ActivityCollector.addActivity(this, "OpenFengHuangBaoActivity");
		Intent intent = getIntent();
		// Deserialized from the "onlinedata" extra. The buttons mutate this object before each
		// submission.
		addonlinebean = (AddOnlineRequest) intent.getSerializableExtra("onlinedata");

		initViews();
	}

}
