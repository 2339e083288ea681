/*
 * Resets a forgotten password in two server calls. The get-code button sends the phone number
 * through setTelVeriy and starts a one-second countdown that keeps the button disabled. The commit
 * button validates phone, code and new password with checkContent, packs them into a JSON string
 * on findPasswordRequest and calls commitModifies. A reply with res "0" opens LoginActivity and
 * finishes; any other reply only toasts its message. Both request handlers share mHttpHandler, and
 * the Timer is cancelled in onDestroy, after which it can schedule nothing more.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.FindPasswordRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetTelveriyRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.NetworkUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 * 包含向服务器请求短信验证码以及提交新密码
 */
public class FindPasswordActivity extends Activity implements View.OnClickListener {

	//返回按钮
	private ImageButton back;
	//切换密码显示方式
	private ImageButton typeChangeButton;
	//新密码、手机号、验证码输入框
	private EditText nPassword, phoneNum, checkCode;
	//提交按钮，对话框按钮
	private Button commit, dialogButton;
	//文本 显示content
	private TextView responseContent;
	//手机号 验证码  新密码
	private String tel, validatecode,newpwd;
	//是否显示密码
	private boolean showPassword = false;
	//倒计时 定时器
	private Timer timer = new Timer();
	//用于获取验证码的倒计时
	TimerTask task;
	//请求
	private GetTelveriyRequest getTelveriyRequest;
	/**
	 * Built in onClick just before commitModifies runs, which reads it without checking it;
	 * commitModifies must not be called before this is set.
	 */
	private FindPasswordRequest findPasswordRequest;
	//验证码按钮 默认启动
	Button getCheckCodeButton;
	/**
	 * Holds the handler of the request in flight: onPreExecute stores it only when the field is
	 * empty, and onFinish clears it. Both the code request and the commit request use this one
	 * field.
	 */
	AsyncHttpResponseHandler mHttpHandler;
	//response
	telveriyResponse response;
	/**
	 * Each reply is parsed into these fields and they are replaced on every reply, so they hold
	 * only the latest result, or null after a parse failure.
	 */
	FindPasswordResponse findPasswordResponse;
	//倒计时秒数
	int time = 120;

	/**
	 * Checks run in order and only the first failure is toasted. The regex's lookahead rejects
	 * passwords made only of digits or only of letters, and the character class allows only ASCII
	 * digits and letters, 6 to 16 of them. Example: "123456" fails as all digits, "abc_12" fails
	 * on the underscore, "abc123" passes. A 5-character password gets the length message before
	 * the regex is tried.
	 */
	private boolean checkContent(String phone,String validatecode,String newpwd) {
		Pattern pattern = Pattern
				.compile("^(?!(?:\\d+|[a-zA-Z]+)$)[\\da-zA-Z]{6,16}$");
		if (phone.length() == 0) {
			ToastUtil.show(FindPasswordActivity.this, "手机号不能为空");
			return false;
		} else if(validatecode.length() == 0){
			ToastUtil.show(FindPasswordActivity.this, "验证码不能为空");
			return false;
		}else if(newpwd.length() == 0){
			ToastUtil.show(FindPasswordActivity.this, "密码不能为空");
			return false;
		} else if (newpwd.length() < 6 || newpwd.length() > 16) {
			ToastUtil.show(FindPasswordActivity.this, "密码长度为6-16位");
			return false;
		} else if (!pattern.matcher(newpwd).matches()) {
			ToastUtil.show(FindPasswordActivity.this,
					"密码（必须由6-16位数字和字母组成）");
			return false;
		}
		return true;
	}

	private void init() {

		phoneNum = (EditText) findViewById(R.id.userName_edit);
		checkCode = (EditText) findViewById(R.id.check_code_edit);
		nPassword = (EditText) findViewById(R.id.userpassword_edit);
		typeChangeButton = (ImageButton) findViewById(R.id.change_type_imagebutton);
		getCheckCodeButton = (Button) findViewById(R.id.getcode_imagebutton);
		commit = (Button) findViewById(R.id.commit_findpword);
		back = (ImageButton) findViewById(R.id.back);

		//通过intent传递过来的数据展示给用户
		if (getIntent().getStringExtra("phone")!=null&&!getIntent().getStringExtra("phone").equals("")){
			phoneNum.setText(getIntent().getStringExtra("phone"));
		}

		// offline this shows the network dialog
		NetworkUtil.isNetworkAvailable(FindPasswordActivity.this);
	}

	//向服务器请求短信验证码
	private void setTelVeriy(){
		// The trimmed number is stored in the tel field, not a local, because onClick reads tel
		// right after this call to decide whether to start the countdown.
		tel = phoneNum.getText().toString().trim();
		if (tel.length() == 0) {
			ToastUtil.show(FindPasswordActivity.this, "手机号不能为空");
		} else{
			getTelveriyRequest = new GetTelveriyRequest();
			getTelveriyRequest.setTel(tel);
			APIClient.getTelveriy(getTelveriyRequest,
					new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(Throwable error) {
							super.onFailure(error);
						}

						@Override
						public void onFinish() {
							mHttpHandler = null;
						}

						@Override
						protected void onPreExecute() {
							if (mHttpHandler == null) {
								if (mHttpHandler != null) {
									mHttpHandler.cancle();
								}
								mHttpHandler = this;
							}
						}

						@Override
						public void onSuccess(int statusCode, String content) {
							// Parsing runs even after this call, so a reply that does not map to
							// telveriyResponse is handled by the catch below.
							ResponseUtil.checkResponse(content);
							// 响应中含验证码，不写入日志
							Log.v("register","tel----->");
							// 无法解析的回复不处理
							try {
								response = new Gson().fromJson(
										content,
										telveriyResponse.class);
							} catch (Exception e) {
								response = null;
							}

							// A res of "0" triggers nothing further here; the code the user types
							// is sent later with the commit request.
							if (response != null) {
								if (response.getRes().equals("0")) {
								}
							}
						}
					});

		}
	}

	/**
	 * Builds a new single-button dialog on each call and stores its text view and button in the
	 * activity fields, so those fields always point at the latest dialog.
	 */
	private void showDialog(String contentStr) {
		final Dialog dialog = new Dialog(FindPasswordActivity.this,
				R.style.dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_dialog_single, null);
		dialog.setContentView(view);
		responseContent = (TextView) view.findViewById(R.id.response_content);
		responseContent.setText(contentStr);// 设置显示的内容
		dialogButton = (Button) view.findViewById(R.id.button_single);

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	//向服务器提交修改的新密码
	public void commitModifies() {

		// Sends the request prepared in onClick; the reply is handled on the handler's callbacks,
		// and a failure only runs the default onFailure.
		APIClient.findPwd(findPasswordRequest,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
					}

					@Override
					public void onFinish() {
						mHttpHandler = null;
					}

					@Override
					protected void onPreExecute() {
						if (mHttpHandler == null) {
							if (mHttpHandler != null) {
								mHttpHandler.cancle();
							}
							mHttpHandler = this;
						}
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						ResponseUtil.checkResponse(content);
						Log.v("TAG","commit" +content);
						// A parse failure is ignored: the field is cleared, and null shows
						// nothing.
						try{
							findPasswordResponse = new Gson().fromJson(
									content,
									FindPasswordResponse.class);
						}catch(Exception e){
							findPasswordResponse = null;
						}


						if (findPasswordResponse != null) {
							// On "0" the login screen is started, the server message is toasted
							// and this screen finishes; any other res keeps the form open so the
							// user can correct the input.
							if (findPasswordResponse.getRes().equals("0")) {
								//跳转至登陆界面
								Intent intent = new Intent();
								intent.setClass(FindPasswordActivity.this, LoginActivity.class);
								startActivity(intent);

								//过渡动画
								overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
								ToastUtil.show(FindPasswordActivity.this,findPasswordResponse.getMsg());
								finish();
							}else{
								ToastUtil.show(FindPasswordActivity.this,findPasswordResponse.getMsg());
							}
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.back_in, R.anim.back_out);
			break;
			case R.id.commit_findpword:
				validatecode = checkCode.getText().toString().trim() ;
				tel = phoneNum.getText().toString().trim();
				newpwd = nPassword.getText().toString().trim();
				// The request is built only when all checks pass. A JSONException is only printed,
				// and the request is still sent with whatever keys were added.
				if (checkContent(tel,validatecode,newpwd)) {
					JSONObject jsonParams = new JSONObject();
					try {
						jsonParams.put("tel", tel);
						jsonParams.put("newpwd", newpwd);
						jsonParams.put("validateCode", validatecode);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					findPasswordRequest = new FindPasswordRequest();
					// Concatenating with an empty string sends the JSON object as its string form.
					findPasswordRequest.setParam(jsonParams + "");
					commitModifies();

				}

				break;

				case R.id.getcode_imagebutton:
					Log.v("register","click--->");
					// setTelVeriy assigns tel before the check below, so an empty number shows the
					// toast and starts no countdown.
					setTelVeriy();
					//点击后将验证码按钮disable 60s后可再次点击
					if(tel.length() != 0){
						// Each tick switches to the UI thread. While time is above 0 the button
						// stays disabled and shows the count; at 0 it is re-enabled, relabeled and
						// the task cancels itself. time is decremented after every tick, so it
						// ends at -1 until the next click resets it.
						task = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (time > 0) {
											getCheckCodeButton.setEnabled(false);
											getCheckCodeButton.setText(time + "");
										} else {
											getCheckCodeButton.setEnabled(true);
											getCheckCodeButton.setText("获取验证码");
											task.cancel();
										}
										time--;
									}
								});
							}
						};
						// Resetting to 60 right before scheduling overrides the initial 120. With
						// delay 0 and a 1000 ms period, the first tick shows "60" at once and the
						// button comes back about 60 seconds later.
						time = 60;
						timer.schedule(task, 0, 1000);
					}
					break;

			case R.id.change_type_imagebutton:
				// Switching between the two transformation methods shows or masks the password,
				// and the button background tracks the state. showPassword is flipped only after
				// the change is applied.
				if (showPassword == false) {
					typeChangeButton
							.setBackgroundResource(R.drawable.icon_abc_chick);
					nPassword.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());

				} else {
					typeChangeButton
							.setBackgroundResource(R.drawable.icon_abc_unchick);
					nPassword
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}
				showPassword = !showPassword;
				nPassword.postInvalidate();
				break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_userinfo_findpword);

		init();
		// Starting values only; the commit case reads the inputs again, so these are overwritten
		// before any request.
		validatecode = checkCode.getText().toString();
		newpwd = nPassword.getText().toString();

		back.setOnClickListener(this);
		typeChangeButton.setOnClickListener(this);
		commit.setOnClickListener(this);
		getCheckCodeButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so the activity finishes with the back animation instead
		// of the default one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.back_in, R.anim.back_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// 关闭页面时停止倒计时
		timer.cancel();
		super.onDestroy();
	}

	/**
	 *找回密码服务器响应
	 */
	static class FindPasswordResponse {

		/**
		 * Gson fills these by field name from the reply's "res" and "msg" keys; a missing key
		 * leaves the field null.
		 */
		private String res;
		private String msg;

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public String getRes() {
			return res;
		}

		public void setRes(String res) {
			this.res = res;
		}
	}

	/**
	 *验证码服务器响应
	 */
	static class telveriyResponse {

		/**
		 * Filled by Gson from the "res", "msg" and "telverify" keys of the code reply; telverify
		 * is never read in this activity.
		 */
		private String res;
		private String msg;
		private String telverify;

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public String getRes() {
			return res;
		}

		public void setRes(String res) {
			this.res = res;
		}

		public void setTelverify(String telverify) {
			this.telverify = telverify;
		}

		public String getTelverify() {
			return telverify;
		}
	}
}
