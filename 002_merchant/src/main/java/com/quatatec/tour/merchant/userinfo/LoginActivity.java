/*
 * Runs the merchant's entry screen: a login form and a register form in one layout, switched by
 * showRegister, plus a link to FindPasswordActivity. On start it finishes every screen in
 * BaseActivity.allActivities and, if a phone number was saved before, checks it with the server
 * and goes straight to MainIndexActivity when accepted. Login, sign check and register each send
 * their request through APIClient with a LoginHandler, which parses a LoginResponse and calls onOk
 * only when resOk() holds. A successful login saves the ids the other screens read; a successful
 * register opens AddShopActivity.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.LoginRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.RegisterRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.LoginResponse;
import com.quatatec.tour.merchant.BaseActivity;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.functions.MainIndexActivity;
import com.quatatec.tour.merchant.model.UserInfo;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

/**
 * 登录 (the launcher), with the entries to find the password and to register a new merchant.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	// 登录
	private LinearLayout loginLayout;
	private EditText phoneEdit;
	private EditText passwordEdit;
	// 注册
	private LinearLayout registerLayout;
	private EditText registerPhoneEdit;
	private EditText registerPasswordEdit;
	private EditText registerNameEdit;
	private RadioGroup vocationGroup;
	private EditText sendcodeEdit;

	private Dialog loadingDialog;
	/**
	 * The request now running; the next LoginHandler cancels it before taking its place.
	 */
	AsyncHttpResponseHandler mHttpHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_userinfo_login);
		// Screens left open by a logout or an expired session close here.
		for (Activity activity : new ArrayList<Activity>(BaseActivity.allActivities)) {
			// Iterating over a copy keeps the loop unaffected by any change finish() makes to the
			// list, which is then emptied.
			activity.finish();
		}
		BaseActivity.allActivities.clear();

		loginLayout = (LinearLayout) findViewById(R.id.login_layout);
		phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
		passwordEdit = (EditText) findViewById(R.id.login_password_edit);
		registerLayout = (LinearLayout) findViewById(R.id.register_layout);
		registerPhoneEdit = (EditText) findViewById(R.id.register_phone_edit);
		registerPasswordEdit = (EditText) findViewById(R.id.register_password_edit);
		registerNameEdit = (EditText) findViewById(R.id.register_name_edit);
		vocationGroup = (RadioGroup) findViewById(R.id.register_vocation_group);
		sendcodeEdit = (EditText) findViewById(R.id.register_sendcode_edit);
		((Button) findViewById(R.id.login_button)).setOnClickListener(this);
		((TextView) findViewById(R.id.forget_password_text)).setOnClickListener(this);
		((TextView) findViewById(R.id.register_text)).setOnClickListener(this);
		((Button) findViewById(R.id.register_button)).setOnClickListener(this);
		((TextView) findViewById(R.id.register_back_text)).setOnClickListener(this);

		// 已登录过：校验登录后直接进入首页
		String phone = SharedPrefsUtil.getString2(this, "phoneNum");
		// A non-empty saved number is put in the form and checked without asking for the password.
		if (!phone.equals("")) {
			phoneEdit.setText(phone);
			checkSign(phone);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			login();
			break;
		case R.id.forget_password_text:
			Intent intent = new Intent(this, FindPasswordActivity.class);
			intent.putExtra("phone", phoneEdit.getText().toString().trim());
			startActivity(intent);
			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			break;
		case R.id.register_text:
			showRegister(true);
			break;
		case R.id.register_back_text:
			showRegister(false);
			break;
		case R.id.register_button:
			register();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back from the register form returns to the login form instead of leaving the screen.
		if (registerLayout.getVisibility() == View.VISIBLE) {
			showRegister(false);
		} else {
			super.onBackPressed();
		}
	}

	private void showRegister(boolean register) {
		registerLayout.setVisibility(register ? View.VISIBLE : View.GONE);
		loginLayout.setVisibility(register ? View.GONE : View.VISIBLE);
	}

	/**
	 * 校验保存的登录 (Merchant/checksign); a refused one stays here with the server's message.
	 */
	private void checkSign(String phone) {
		LoginRequest request = new LoginRequest();
		request.setTel(phone);
		// onOk ignores the content here, so the ids saved by the last login stay in use.
		APIClient.signa(request, new LoginHandler() {
			@Override
			void onOk(String content) {
				toMainIndex();
			}
		});
	}

	private void login() {
		final String tel = phoneEdit.getText().toString().trim();
		String pwd = passwordEdit.getText().toString();
		// The phone is trimmed but the password is not, so spaces count as part of it; an empty
		// field stops before any request.
		if (tel.length() == 0) {
			ToastUtil.show(this, "请输入手机号");
			return;
		}
		if (pwd.length() == 0) {
			ToastUtil.show(this, "请输入密码");
			return;
		}
		LoginRequest request = new LoginRequest();
		request.setTel(tel);
		request.setPwd(pwd);
		APIClient.login(request, new LoginHandler() {
			@Override
			void onOk(String content) {
				// onOk gets the raw body, so each caller parses the type it needs; the uid is
				// stored under both uid and bususerid.
				UserInfo user = new Gson().fromJson(content, UserInfo.class);
				// 保存登录信息：其余页面从这里读取
				SharedPrefsUtil.putString(LoginActivity.this, "shopid", user.getShopid());
				SharedPrefsUtil.putString(LoginActivity.this, "uid", user.getUid());
				SharedPrefsUtil.putString(LoginActivity.this, "bususerid", user.getUid());
				SharedPrefsUtil.putString(LoginActivity.this, "phoneNum", tel);
				SharedPrefsUtil.putString(LoginActivity.this, "tel", tel);
				// fromLogin true marks these ids as coming from a login; register sets it false.
				SharedPrefsUtil.putBoolean(LoginActivity.this, "fromLogin", true);
				toMainIndex();
			}
		});
	}

	private void register() {
		final String tel = registerPhoneEdit.getText().toString().trim();
		String pwd = registerPasswordEdit.getText().toString();
		final String name = registerNameEdit.getText().toString().trim();
		// With nothing chosen getCheckedRadioButtonId() is -1, findViewById then returns null, and
		// the vocation check below catches it.
		View vocation = findViewById(vocationGroup.getCheckedRadioButtonId());
		if (tel.length() == 0) {
			ToastUtil.show(this, "请输入手机号");
		} else if (pwd.length() < 6 || pwd.length() > 16) {
			ToastUtil.show(this, "密码为6-16位");
		} else if (name.length() == 0) {
			ToastUtil.show(this, "请输入联系人姓名");
		} else if (vocation == null) {
			ToastUtil.show(this, "请选择行业");
		} else {
			RegisterRequest request = new RegisterRequest();
			request.setTel(tel);
			request.setPwd(pwd);
			request.setName(name);
			// Each vocation button's tag must be a String holding an integer; that id is sent and
			// also passed on to AddShopActivity.
			final int vocationId = Integer.parseInt((String) vocation.getTag());
			request.setVocation(vocationId);
			request.setSendcode(sendcodeEdit.getText().toString().trim());
			APIClient.register(request, new LoginHandler() {
				@Override
				void onOk(String content) {
					UserInfo user = new Gson().fromJson(content, UserInfo.class);
					// 注册的用户：开店页面及推荐页面按 fromLogin=false 读取
					SharedPrefsUtil.putString(LoginActivity.this, "bususerid", user.getUid());
					SharedPrefsUtil.putString(LoginActivity.this, "bususeridTwo", user.getUid());
					SharedPrefsUtil.putBoolean(LoginActivity.this, "fromLogin", false);
					// The server's msg is shown, then the form switches back to login with the
					// number filled in, and AddShopActivity opens on top.
					ToastUtil.show(LoginActivity.this, new Gson().fromJson(content, LoginResponse.class).getMsg());
					showRegister(false);
					phoneEdit.setText(tel);
					Intent intent = new Intent(LoginActivity.this, AddShopActivity.class);
					Bundle data = new Bundle();
					data.putInt("Vocation", vocationId);
					data.putString("Name", name);
					data.putString("phonenum", tel);
					intent.putExtra("data", data);
					startActivity(intent);
					overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				}
			});
		}
	}

	private void toMainIndex() {
		startActivity(new Intent(this, MainIndexActivity.class));
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		// Finishing here keeps back from the home screen from returning to login.
		finish();
	}

	/**
	 * Shared by login, sign check and register: loading dialog, res "0" to onOk, else the
	 * server's message.
	 */
	abstract class LoginHandler extends AsyncHttpResponseHandler {

		abstract void onOk(String content);

		@Override
		protected void onPreExecute() {
			if (mHttpHandler != null) {
				// Starting a request cancels the previous handler; the one dialog is built on
				// first use and reused.
				mHttpHandler.cancle();
			}
			mHttpHandler = this;
			if (loadingDialog == null) {
				loadingDialog = new Dialog(LoginActivity.this, R.style.dialog);
				loadingDialog.setContentView(LayoutInflater.from(LoginActivity.this).inflate(R.layout.layout_loading, null));
			}
			loadingDialog.show();
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			try {
				ResponseUtil.checkResponse(content);
				LoginResponse response = new Gson().fromJson(content, LoginResponse.class);
				// Any exception from checkResponse or parsing is only printed, so the user gets no
				// message for it.
				if (response.resOk()) {
					onOk(content);
				} else {
					ToastUtil.show(LoginActivity.this, response.getMsg());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(Throwable error) {
			ToastUtil.show(LoginActivity.this, "服务器请求超时，请稍后再试");
		}

		@Override
		public void onFinish() {
			// Clearing the field lets the next request start without cancelling one that has
			// already finished.
			mHttpHandler = null;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}
}
