/*
 * Collects an owner name and ID number, requires the agreement toggle to be on, and sends them
 * with the stored shop id through APIClient.getRechargeCode. The reply is parsed by Gson into the
 * nested GetRechargeCodeResponse. A res of "0" opens SettingActivity, and any reply that parses
 * has its msg shown as a toast. A full-screen loading overlay, added by init(), is shown while the
 * request runs and hidden on failure, finish and success. mHttpHandler tracks the handler in
 * flight so a new request cancels the previous one.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.GetRechargeCodeRequest;
import com.quatatec.tour.merchant.BaseActivity;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.functions.setting.SettingActivity;
import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

// 联网核查2
public class OpenOnlineCheckNextAcitivity extends BaseActivity {
	private ImageButton back;
	private Button comfirm1;
	/**
	 * Rebuilt by each accepted confirm tap before commitData() reads it.
	 */
	GetRechargeCodeRequest getRechargeCodeRequest;
	private String backContent;
	private String bankCardContent;
	private String codeContent;
	private String conuntContent;
	EditText owner;
	EditText idcard;
	ImageView agreementIcon;
	String ownerContent;
	String idcardContent;
	private String telContent;
	/**
	 * Flipped by the agreement row and checked by the confirm button, so the request is only sent
	 * after the user has toggled it on.
	 */
	boolean agree = false;
	private TextView ecount;
	private RelativeLayout enterEcount;
	AsyncHttpResponseHandler mHttpHandler;
	private LinearLayout readContract;
	private LoadingView mLoadingView;
	GetRechargeCodeResponse getRechargeCodeResponse;

	/**
	 * Builds the overlay once and adds it over the inflated layout with addContentView, filling
	 * the screen. It starts hidden.
	 */
	private void addLoadingLayout() {
		mLoadingView = new LoadingView(getBaseContext());
		// 加载层拦截所有触摸事件
		mLoadingView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so views underneath can't be pressed while
				// the overlay is visible.
				return true;
			}
		});
		hideLoadingView();

		addContentView(mLoadingView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Requires getRechargeCodeRequest to be set first, which the confirm listener does just before
	 * calling this.
	 */
	final void commitData() {
		APIClient.getRechargeCode(getRechargeCodeRequest,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						hideLoadingView();
						super.onFailure(error, content);
					}

					@Override
					public void onFinish() {
						mHttpHandler = null;
						hideLoadingView();
					}

					@Override
					protected void onPreExecute() {
						// A previous handler still held here is cancelled before this one replaces
						// it. onFinish clears the field, so only an unfinished request is
						// cancelled.
						if (mHttpHandler != null) {
							mHttpHandler.cancle();
						}

						mHttpHandler = this;

						showLoadingView();
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.v("TAG", "联网验证返回-----》" + content);
						ResponseUtil.checkResponse(content);

						// If parsing throws, the field is cleared and nothing is shown.
						try {
							Gson gson = new Gson();

							getRechargeCodeResponse = gson.fromJson(content,
									GetRechargeCodeResponse.class);
						} catch (Exception e) {
							getRechargeCodeResponse = null;
						}
						// A null here means Gson threw or returned nothing. In that case neither
						// navigation nor a toast happens, and only the overlay is hidden.
						if (getRechargeCodeResponse != null) {
							// For example, res "0" starts SettingActivity and then still reaches
							// the toast below. res "13" matches the empty branch, so only the
							// toast runs.
							if (getRechargeCodeResponse.getRes().equals("0")) {
								Intent intent = new Intent();
								intent.setClass(OpenOnlineCheckNextAcitivity.this,
										SettingActivity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.activity_in,
										R.anim.activity_out);
							} else if (getRechargeCodeResponse.getRes().equals(
									"1")
									|| getRechargeCodeResponse.getRes().equals(
											"2")
									|| getRechargeCodeResponse.getRes().equals(
											"11")
									|| getRechargeCodeResponse.getRes().equals(
											"13")
									|| getRechargeCodeResponse.getRes().equals(
											"14")
									|| getRechargeCodeResponse.getRes().equals(
											"22")
									|| getRechargeCodeResponse.getRes().equals(
											"23")
									|| getRechargeCodeResponse.getRes().equals(
											"24")
									|| getRechargeCodeResponse.getRes().equals(
											"25")) {
							} else if (getRechargeCodeResponse.getRes().equals(
									"19")) {
							}
							// Runs for every parsed reply whatever its res, showing the server's
							// msg text.
							ToastUtil.show(OpenOnlineCheckNextAcitivity.this, getRechargeCodeResponse.getMsg());
						}
						hideLoadingView();
					}
				});
	}

	/**
	 * Must run after setContentView because it looks views up by id. It hides the e-account entry
	 * row and installs the overlay.
	 */
	private void init() {
		comfirm1 = (Button) findViewById(R.id.createOnlineCheck_button_1);
		agreementIcon = (ImageView) findViewById(R.id.read_icon_online_two);
		readContract = (LinearLayout) findViewById(R.id.buttom_next);
		ecount = (TextView) findViewById(R.id.ecount_two);
		enterEcount = (RelativeLayout) findViewById(R.id.enter_ecount_online_next);
		back = (ImageButton) findViewById(R.id.back);
		owner = (EditText) findViewById(R.id.owner);
		idcard = (EditText) findViewById(R.id.id);
		enterEcount.setVisibility(View.GONE);
		addLoadingLayout();
	}

	/**
	 * Shows the e-account text; confirm and cancel both dismiss the dialog.
	 * Setting a listener after show() still works because the view already exists.
	 */
	final void showExitDialog(String content) {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_dialog_double, null);
		TextView tv = (TextView) view.findViewById(R.id.response_content);
		tv.setText(content);
		dialog.setContentView(view);
		((Button) view.findViewById(R.id.comfirm_double))
				.setOnClickListener(new OnClickListener() {
					// 我确定触发的按钮
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
		((Button) view.findViewById(R.id.cancel_double))
				.setOnClickListener(new OnClickListener() {
					// 取消触发的按钮
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * Opens the agreement reading screen with the same slide-in animation pair used for other
	 * forward navigation here.
	 */
	public void enter_readClick(View view) {
		startActivity(new Intent(this, ReadAndAgreeEAccountActivity.class));
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}

	/**
	 * Depends on addLoadingLayout() having created mLoadingView, which init() does in onCreate.
	 */
	public void hideLoadingView() {
		mLoadingView.setVisibility(View.GONE);
	}

	/**************************************************************
	 * 
	 * 生命周期
	 * 
	 **************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_userinfo_onlinechecknext);
		init();

		enterEcount.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(OpenOnlineCheckNextAcitivity.this, ECountActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
		});
		comfirm1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("TAG", "comfirm--onlick--->");
				// The tap is ignored entirely when ClickGuard reports a rapid click.
				if (!ClickGuard.isRapidClick()) {
					// 获取姓名和身份证号
					ownerContent = owner.getText().toString();
					idcardContent = idcard.getText().toString();
					// Returns silently with no message when the name is empty, the ID is empty or
					// the agreement is not toggled. The text is not trimmed, so input made only of
					// spaces passes this check.
					if (ownerContent.equals("") || idcardContent.equals("")||agree==false) {
						return;
					}
					// 发送联网核查请求
					getRechargeCodeRequest = new GetRechargeCodeRequest();
					JSONObject param2 = new JSONObject();
					try {
						param2.put("Name", ownerContent);
						param2.put("IdNo", idcardContent);
						// The shop id is read from shared preferences under "shopid" but sent
						// under the key "shopsid".
						param2.put("shopsid", SharedPrefsUtil.getString2(
								OpenOnlineCheckNextAcitivity.this, "shopid"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The request carries the parameters as a single JSON string.
					getRechargeCodeRequest.setParam(param2.toString());
					Log.v("TAG", "联网核查接口------》" + param2.toString());
					commitData();
				}
			}
		});
		// 返回
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the back animation pair, then closes this screen.
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
				finish();
			}
		});
		ecount.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showExitDialog("e账户即“凤凰e账户”，是示例银行研发的一款电子账户产品，您可在线注册，“凤凰e账户”可用来在线收款、小额网上支付、投资理财使用。");
			}
		});
		// Each tap flips agree and swaps the icon between its read and unread images, keeping the
		// two in step.
		readContract.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (agree == false) {
					agreementIcon.setBackgroundResource(R.drawable.icon_read);
					agree = true;
				} else {
					agreementIcon.setBackgroundResource(R.drawable.icon_unread);
					agree = false;
				}
			}
		});
	}

	/**
	 * Same precondition as hideLoadingView. It is called from the request's onPreExecute.
	 */
	public void showLoadingView() {
		mLoadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Gson fills these fields by matching the JSON keys jumpurl, msg and res. Any key absent from
	 * the reply leaves its field null.
	 */
	static class GetRechargeCodeResponse {
		private String jumpurl;
		private String msg;
		private String res;

		public String getJumpurl() {
			return jumpurl;
		}

		public String getMsg() {
			return msg;
		}

		public String getRes() {
			return res;
		}

		public void setJumpurl(String jumpurl) {
			this.jumpurl = jumpurl;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setRes(String res) {
			this.res = res;
		}
	}
}
