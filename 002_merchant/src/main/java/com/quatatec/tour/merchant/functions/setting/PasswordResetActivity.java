/*
 * Changes the user's password using two fields, one for the old password and one for the new, each
 * with a button that toggles between masked and plain text. On save, the input is checked for
 * emptiness, length, the letter-and-digit rule and sameness with the old password. It is then
 * packed with the stored tel into a JSON string and sent through ModifyPword. The reply is parsed
 * into the nested ModifyPasswordResponse: a res of "0" closes the screen, and any other value only
 * shows the server's message. mHttpHandler holds the request in flight so that a second save
 * cancels the first.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.ModifyPasswordRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.KeyboardUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResetActivity extends Activity {

	private Button back;
	private Button saveButton;
	EditText oldPwd, newPwd;
	String oPwd, nPwd;
	/**
	 * Gson target for the password reply. Gson fills the private msg and res fields by matching
	 * the JSON key names.
	 */
	static class ModifyPasswordResponse {
		public ModifyPasswordResponse() {
		}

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

	/**
	 * Request in flight. It is set in onPreExecute and cleared in onFinish.
	 */
	AsyncHttpResponseHandler mHttpHandler;
	ModifyPasswordRequest modifyPasswordRequest;

	/**
	 * Sends an already built request and handles the reply. No validation happens here, so callers
	 * must check the passwords first, as the save listener does.
	 */
	final void ModifyPword(ModifyPasswordRequest modifyPasswordRequest) {
		APIClient.ModifyPassword(modifyPasswordRequest, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
			}

			@Override
			protected void onPreExecute() {
				// Cancels a previous save still running, so only the latest request's reply closes
				// the screen or shows a message.
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;

			}

			@Override
			public void onFinish() {
				mHttpHandler = null;
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Log.v("mainindex", "password-onsuccess" + content);
				System.out.println("json:" + content);
				ResponseUtil.checkResponse(content);
				Gson gson = new Gson();
				ModifyPasswordResponse modifyPasswordResponse = gson.fromJson(content, ModifyPasswordResponse.class);
				// Gson returns null for an empty body, and then no toast is shown and the screen
				// stays open.
				if (modifyPasswordResponse != null) {
					// On success the server's message is shown, then the screen closes with the
					// back animation.
					if (modifyPasswordResponse.getRes().equals("0")) {

						ToastUtil.show(PasswordResetActivity.this, modifyPasswordResponse.getMsg());
						PasswordResetActivity.this.finish();
						overridePendingTransition(R.anim.back_in, R.anim.back_out);

					}

					else {

						ToastUtil.show(PasswordResetActivity.this, modifyPasswordResponse.getMsg());

					}
				}
			}

		});

	}

	ImageButton oldpasswordButton;
	ImageButton newpasswordButton;
	/**
	 * Each flag records whether its field currently shows plain text. Every tap applies the
	 * opposite state and then flips the flag.
	 */
	boolean showPassword_old = false;
	boolean showPassword_new = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_function_setting_password);
        oldpasswordButton = (ImageButton) findViewById(R.id.old_password_button);
		newpasswordButton = (ImageButton) findViewById(R.id.new_password_button);
		oldPwd = (EditText) findViewById(R.id.userPassword_old_edit);
		newPwd = (EditText) findViewById(R.id.userPassword_new_edit);
		back = (Button) findViewById(R.id.back);
		saveButton = (Button) findViewById(R.id.save_password_button);
        back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PasswordResetActivity.this.finish();
				KeyboardUtil.hideKeyboard(PasswordResetActivity.this, v);
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});
        saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				oPwd = oldPwd.getText().toString().trim();
				nPwd = newPwd.getText().toString().trim();
				// Checks stop at the first failure. The order is: empty fields, then a length of 6
				// to 16 for both fields, then the pattern on the new password, then sameness with
				// the old one.
				if ((nPwd.length() == 0) || (oPwd.length() == 0)) {
					ToastUtil.show(PasswordResetActivity.this, "内容不能为空");
				}

				else {
					// Allows 6 to 16 characters, using ASCII letters and digits only, and rejects
					// strings made of only digits or only letters. For example, "abc123" passes,
					// while "123456" and "abcdef" fail the lookahead and "abc_123" fails the
					// character class.
					Pattern p = Pattern.compile("^(?!(?:\\d+|[a-zA-Z]+)$)[\\da-zA-Z]{6,16}$");

					// Length is tested before the pattern so that a wrong length gets its own
					// message. For example, a 5-character new password shows the length toast, not
					// the pattern toast.
					if ((nPwd.length() < 6) || (oPwd.length() < 6) || (nPwd.length() > 16)
							|| (oPwd.length() > 16)) {
						ToastUtil.show(PasswordResetActivity.this, "密码长度为6-16位");
					} else {
						if (!p.matcher(nPwd).matches()) {
							ToastUtil.show(PasswordResetActivity.this, "密码（必须由6-16位数字和字母组成）");
						} else if (nPwd.equals(oPwd)) {

							ToastUtil.show(PasswordResetActivity.this, "新密码不能与旧密码一致");
						} else {
							Log.v("TAG",
									"tel------>" + SharedPrefsUtil.getString2(PasswordResetActivity.this, "tel"));

							// Builds an object with tel, newpwd and oldpwd keys. If a
							// JSONException occurs, the object stays partly filled and is still
							// sent.
							JSONObject json = new JSONObject();
							try {
								json.put("tel", SharedPrefsUtil.getString2(PasswordResetActivity.this, "tel").toString());
								json.put("newpwd", nPwd);
								json.put("oldpwd", oPwd);

							} catch (JSONException e) {
								e.printStackTrace();
							}
							

							modifyPasswordRequest = new ModifyPasswordRequest();
							// Concatenating with "" turns the object into its JSON text, which
							// becomes the request's param.
							modifyPasswordRequest.setParam(json + "");
							ModifyPword(modifyPasswordRequest);

						}

					}

				}

			}
		});
        
        oldpasswordButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// HideReturnsTransformationMethod shows the text as typed, and
				// PasswordTransformationMethod masks it. The button background switches to match
				// the new state.
				if(!showPassword_old)
				{
					oldpasswordButton.setBackgroundResource(R.drawable.icon_abc_chick);
					oldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				else{
					oldpasswordButton.setBackgroundResource(R.drawable.icon_abc_unchick);
					oldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				showPassword_old=!showPassword_old;
				// Schedules a redraw so the field shows the new transformation.
				oldPwd.postInvalidate();
			}
		});
        
        newpasswordButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!showPassword_new)
				{
					newpasswordButton.setBackgroundResource(R.drawable.icon_abc_chick);
					newPwd .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				else{
					newpasswordButton.setBackgroundResource(R.drawable.icon_abc_unchick);
					newPwd .setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				showPassword_new=!showPassword_new;
				newPwd.postInvalidate();
			}
		});
    }
}
