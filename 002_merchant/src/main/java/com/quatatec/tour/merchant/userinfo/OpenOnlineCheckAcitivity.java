/*
 * An Android screen where a merchant applies to open an online cashier. init binds the views,
 * fills the phone field from shared preferences and locks it, and adds a loading overlay that must
 * exist before any show or hide call. The next-step click checks the phone, the email and the
 * agreement flag, then builds a JSON string of shop id, phone and email. commitData sends that
 * string through APIClient.openCashier. Its handler shows the overlay while the request runs,
 * parses the reply with Gson into OpenCashierResponse, and opens the next-step screen only on
 * result "0".
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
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
import com.quatatec.tour.merchant.AsyncHttp.request.OpenCashierRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenOnlineCheckAcitivity extends Activity{
	private LinearLayout agreement;
	private Button nextStep;
	private ImageButton back;
	
	private TextView ecountIntroduce;
	private RelativeLayout enterEcount;
	/**
	 * Holds the handler of the request in flight. onPreExecute cancels any previous one before
	 * storing itself, and onFinish clears it, so one tap cannot leave two requests running.
	 */
	AsyncHttpResponseHandler mHttpHandler;
	EditText phoneEdit;
	EditText emailEdit;
	String phone;
	String email;
	// boolean agree default false
	boolean agree = false;
	/**
	 * Rebuilt on every valid submit and read by commitData, so it must be set before commitData
	 * runs.
	 */
	OpenCashierRequest openCashierRequest;
	OpenCashierResponse openCashierResponse;
	ImageView agreementIcon;
		private LoadingView mLoadingView;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.layout_userinfo_onlinecheck);
			// init assigns every view field used by the listeners below, so it must run before any
			// setOnClickListener call.
			init();
			back.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					OpenOnlineCheckAcitivity.this.finish();
				}
			});
			agreement.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!agree) {
						agreementIcon.setBackgroundResource(R.drawable.icon_read);
						agree = true;
					} else {
						agreementIcon.setBackgroundResource(R.drawable.icon_unread);
						agree = false;
					}
				}
			});
			nextStep.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Logs the values from the previous tap, because phone and email are only
					// refreshed on the next two lines.
					Log.v("TAG", "上传的 json 字符串-----》" + phone + " " + email + " "
							+ agree);
					phone = phoneEdit.getText().toString();// 电话号码
					email = emailEdit.getText().toString();// 邮箱
					// These empty checks only show a toast and do not return, so the combined test
					// below still runs. For example, a blank email shows the email prompt and then
					// the generic confirm prompt.
					if(phone.length()==0||phone.equals(""))
					{
						ToastUtil.show(OpenOnlineCheckAcitivity.this, "请输入手机号");
					}
					if(email.length()==0||email.equals(""))
					{
						ToastUtil.show(OpenOnlineCheckAcitivity.this, "请输入邮箱");
					}
					// Covers an unticked agreement as well. Filled fields with agree false fall to
					// the generic confirm toast.
					if (!phone.equals("")&&!email.equals("")&&agree) {
						//首先判断手机号码是否正确
						if (phone.substring(0, 1).equals("1") && checkEmail(email)) { 
							openCashierRequest = new OpenCashierRequest();
							Log.v("TAG", "上传的 json 字符串-----》" + phone + " " + email
									+ " " + agree);
							JSONObject json = new JSONObject();// 添加json 数据
							try {
								// The shop id is read from preferences under key "shopid" and sent
								// as "shopsid"; the server receives these exact key names.
								json.put("shopsid",
										SharedPrefsUtil.getString2(
												OpenOnlineCheckAcitivity.this,
												"shopid"));// 商户号
								json.put("Mobile", phone);// 商户手机号
								json.put("Email", email);// 商户邮箱
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Log.v("TAG", "上传的 json 字符串-----》" + json.toString());
							openCashierRequest.setParam(json.toString());
							commitData();
						} else {
							// Only one format toast is shown: a phone error takes precedence over
							// an email error.
							if(!phone.substring(0, 1).equals("1"))
							{
								ToastUtil.show(OpenOnlineCheckAcitivity.this, "请输入正确的手机格式");
							}else if(!checkEmail(email))
							{
								ToastUtil.show(OpenOnlineCheckAcitivity.this, "请输入正确的邮箱格式");
							}
						}
					} else {
						ToastUtil.show(OpenOnlineCheckAcitivity.this, "请确认信息");
					}

				}
			});

			enterEcount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// init sets enterEcount to GONE, so this handler fires only if that view is
					// made visible again.
					Intent intent = new Intent();
					intent.setClass(OpenOnlineCheckAcitivity.this, ECountActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				}
			});
			ecountIntroduce.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A single-button dialog holding fixed explanatory text; its button only
					// dismisses it.
					final Dialog dialog2 = new Dialog(OpenOnlineCheckAcitivity.this, R.style.dialog);
					   LayoutInflater inflater = LayoutInflater.from(OpenOnlineCheckAcitivity.this);
					   View layout_second = inflater.inflate(R.layout.layout_dialog_single, null);
					   dialog2.setContentView(layout_second);
					   TextView title2 = (TextView)layout_second.findViewById(R.id.response_content);
					   title2.setText("e账户即“凤凰e账户”，是示例金融公司研发的一款电子账户产品，您可在线注册，“凤凰e账户”可用来在线收款、小额网上支付、投资理财使用。");
					   
					   Button sBtn = (Button)layout_second.findViewById(R.id.button_single);
					   sBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog2.dismiss();
						}
					});
					   
					   dialog2.show();
				}
			});
			
		}
		private void addLoadingLayout() {
			// The overlay's touch listener returns true, so it consumes every touch and the form
			// underneath cannot be tapped while the overlay is visible. It is added full-size over
			// the content and starts hidden.
			mLoadingView = new LoadingView(getBaseContext());
			mLoadingView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			hideLoadingView();
			addContentView(mLoadingView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		/**
		 * Both show and hide assume addLoadingLayout has already run; called earlier, mLoadingView
		 * is still null.
		 */
		public void hideLoadingView() {
			mLoadingView.setVisibility(View.GONE);
		}

		public void showLoadingView() {
			mLoadingView.setVisibility(View.VISIBLE);
		}
		final boolean checkEmail(String email){
	        boolean flag = false;
	        String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
	        Pattern regex = Pattern.compile(check);
	        Matcher matcher = regex.matcher(email);
	        flag = matcher.matches();
	        return flag;
	    }
		/**
		 * Accepts 11 digits that start with 13, 14, 15 or 18. After 15, the class [^4,\D] allows
		 * any digit except 4. For example, "15812345678" matches, while "15412345678" and
		 * "17012345678" do not.
		 */
		private boolean checkPhone(String phone) {
		    Pattern p = null;
		    Matcher m = null;
		    boolean b = false;
		    // 验证手机号
		    String REGEX_MOBILE = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
		    p = Pattern.compile(REGEX_MOBILE);
		    m = p.matcher(phone);
		    b = m.matches();
		    return b;
		}
		/**
		 * Sends openCashierRequest as built by the next-step handler and handles the reply on the
		 * handler callbacks.
		 */
		final void commitData() {
			APIClient.openCashier(openCashierRequest,new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, String responseString) {
					ResponseUtil.checkResponse(responseString);
					Log.v("message", "openshop----->" + responseString);
					// Gson returns null for an empty body. In that case nothing is shown here, and
					// onFinish still hides the overlay.
					openCashierResponse = new Gson().fromJson(responseString,
							OpenCashierResponse.class);
					if (openCashierResponse != null) {
						// "0" means success: the server message is toasted and the next screen
						// opens. This screen stays on the back stack.
						if(openCashierResponse.getRes().equals("0"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
							Intent intent = new Intent();
							intent.setClass(OpenOnlineCheckAcitivity.this, OpenOnlineCheckNextAcitivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
							
						}else if(openCashierResponse.res.equals("1"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("2"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("3"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("5"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("6"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("7"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("7"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("8"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("9"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("10"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("11"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("101"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("102"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("103"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("104"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}else if(openCashierResponse.res.equals("105"))
						{
							ToastUtil.show(OpenOnlineCheckAcitivity.this, openCashierResponse.getMsg());
						}
						hideLoadingView();
					}
				}
			
			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				hideLoadingView();
			}
			
			@Override
			protected void onPreExecute() {
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
				showLoadingView();
			}
			
			@Override
			public void onFinish() {
				mHttpHandler = null;
				hideLoadingView();
			}
		});
			}
		/**
		 * Gson target for the reply, filled by field name. res is a string result code and msg is
		 * the text shown to the user.
		 */
		static class OpenCashierResponse {
			String res;
			private String msg;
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
		
		// view初始化
		private void init()
		{
			// The view fields below are bound before addLoadingLayout, which places the overlay
			// over this layout.
			ecountIntroduce = (TextView)findViewById(R.id.ecount_introduce_one);
			enterEcount = (RelativeLayout)findViewById(R.id.enter_ecount);
			phoneEdit = (EditText) findViewById(R.id.phoneNum_content_online);//电话号码
			emailEdit = (EditText) findViewById(R.id.email_content_online);//邮箱
			agreement = (LinearLayout) findViewById(R.id.buttom);//定义最底部线性布局
			agreementIcon = (ImageView) findViewById(R.id.read_icon_online);//图片
			back = (ImageButton) findViewById(R.id.back);
			nextStep = (Button) findViewById(R.id.create_online_check_button);//下一步
			addLoadingLayout();
			// 默认显示shared数据
			String result = SharedPrefsUtil.getString2(this, "phoneNum");//SharedPreferences保存值
			enterEcount.setVisibility(View.GONE);
			// An empty stored number leaves the field blank. It is still disabled on the next
			// lines, so a submit then only shows the enter-phone toast.
			if (result.length() != 0) {
				phoneEdit.setText(SharedPrefsUtil.getString2(this, "phoneNum"));
			}
			phoneEdit.setEnabled(false);
		}
		/**
		 * Shows the given text in the same single-button dialog layout used for the e-account
		 * explanation; the button only dismisses it.
		 */
		final void showExitDialog(String content){
			   final Dialog dialog2 = new Dialog(OpenOnlineCheckAcitivity.this, R.style.dialog);
			   LayoutInflater inflater = LayoutInflater.from(OpenOnlineCheckAcitivity.this);
			   View layout_second = inflater.inflate(R.layout.layout_dialog_single, null);
			   dialog2.setContentView(layout_second);
			   TextView title2 = (TextView)layout_second.findViewById(R.id.response_content);
			   title2.setText(content);
			   
			   Button sBtn = (Button)layout_second.findViewById(R.id.button_single);
			   sBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog2.dismiss();
				}
			});
			   
			   dialog2.show();

		   }
		/**
		 * Opens the agreement text screen with the same slide-in animation used by the other
		 * transitions here.
		 */
		public void enter_readClick(View v)
		{
			Intent intent = new Intent(OpenOnlineCheckAcitivity.this,ReadAndAgreeEAccountActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		}
	
}
