/*
 * Drives the merchant settings screen. onCreate reads the installed versionName and versionCode,
 * binds the views and registers the activity as the click listener for each row and button.
 * onClick branches on view id to close the screen, open a sub-screen with a slide animation, ask
 * to confirm logout, or run a version check. The version check sends the installed versionCode to
 * APIClient.get_version and, on res "0", passes the apk file and is_update flag to AppUpdater's
 * dialog. Logout clears the stored phoneNum, opens LoginActivity and finishes this screen.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.MyCashierRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.UpdataAPPRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.GetTimetempResponse;
import com.quatatec.tour.merchant.AsyncHttp.response.UpdataAPPResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.MyCashierModel;
import com.quatatec.tour.merchant.tools.AppUpdater;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.userinfo.LoginActivity;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Settings screen. A single listener routes taps to feedback, about, shop info, level and
 * recommend-code screens, the version check and logout.
 */
public class SettingActivity extends Activity implements View.OnClickListener{
	private ImageView title_back;
	public PackageManager manager;
	private RelativeLayout myLevel;
	private RelativeLayout feed_back;
	private RelativeLayout  version_layout;
	private TextView versionTextView;
	private LinearLayout aboutLayout;
	private LinearLayout shopInfo;
	private LinearLayout recommanedLayout;
	private MyCashierRequest myCashierRequest;
	private Button exit;
	/**
	 * Filled in onCreate by getVersionCode, and 0 if the package lookup fails; it is sent in the
	 * feedback screen's form_to extra.
	 */
	private int versionCode;
	/**
	 * Read in onCreate before init. If the lookup throws, it stays null and the label shows
	 * "Vnull".
	 */
	private String versionName;
	private int getAccountstate;
	/**
	 * Request slot for VersionCheckHandler: set when a request starts and cleared when it
	 * finishes.
	 */
	AsyncHttpResponseHandler mHttpHandler;
	private GetTimetempResponse gettimetempResponse;
	private UpdataAPPRequest updataAPPRequest;
	/**
	 * Latest parsed version response, stored on the activity by VersionCheckHandler.
	 */
	UpdataAPPResponse updataAPPResponse;
	private RelativeLayout versionLayout;
	private void init() {
		version_layout = (RelativeLayout) findViewById(R.id.version_layout);
		title_back = (ImageView) findViewById(R.id.back);
		feed_back = (RelativeLayout) findViewById(R.id.feed_back_linearlayout);
		aboutLayout = (LinearLayout) findViewById(R.id.about_layout);
		shopInfo = (LinearLayout) findViewById(R.id.shop_info_layout);
		myLevel = (RelativeLayout) findViewById(R.id.my_level);
		recommanedLayout = (LinearLayout) findViewById(R.id.recommaned_layout);

		exit = (Button) findViewById(R.id.createOnlineCheckNext_button);
		versionTextView = (TextView) findViewById(R.id.version_setting);
		versionLayout = (RelativeLayout) findViewById(R.id.version_layout);
		myCashierRequest = new MyCashierRequest();
		myCashierRequest.setShopsid(SharedPrefsUtil.getString2(this, "shopid"));
		// Needs versionName to be set already, which is why onCreate reads it before calling init;
		// for versionName "1.2.0" the label reads "V1.2.0".
		versionTextView.setText("V"+versionName);
	}

	/**
	 * Builds a one-button dialog from layout_dialog_single that shows the given text; its button
	 * only dismisses it.
	 */
	private void showDialog(String response) {
		final Dialog dialog;
		View view;
		dialog = new Dialog(this, R.style.dialog);
		view = LayoutInflater.from(this).inflate(
				R.layout.layout_dialog_single, null);
		dialog.setContentView(view);
		TextView response_content = (TextView) view
				.findViewById(R.id.response_content);
		response_content.setText(response);
		Button buttonSingle = (Button) view.findViewById(R.id.button_single);
		buttonSingle.setOnClickListener(new SingleDialogOkListener(this, dialog));
		dialog.show();
	}

	/**
	 * Two-button confirmation: confirm runs the logout and cancel just dismisses. The view is set
	 * on the dialog before the buttons are looked up from it.
	 */
	private void showExitDialog(String response) {
		final Dialog dialog;
		View view;
		dialog = new Dialog(this, R.style.dialog);
		view = LayoutInflater.from(this).inflate(
				R.layout.layout_dialog_double, null);
		dialog.setContentView(view);
		TextView response_content = (TextView) view
				.findViewById(R.id.response_content);
		response_content.setText(response);
		Button buttonSingle = (Button) view.findViewById(R.id.comfirm_double);
		buttonSingle.setOnClickListener(new LogoutConfirmListener(this, dialog));
		dialog.show();
		Button cancel_single = (Button) view.findViewById(R.id.cancel_double);
		cancel_single.setOnClickListener(new LogoutCancelListener(this, dialog));
	}
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.layout_function_setting);
	try {
		String pckName = getPackageName();
		versionName = this.getPackageManager().getPackageInfo(pckName, 0).versionName;

	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	versionCode = getVersionCode(this);
    init();	
    title_back.setOnClickListener(this);
	feed_back.setOnClickListener(this);
	aboutLayout.setOnClickListener(this);
	shopInfo.setOnClickListener(this);
	myLevel.setOnClickListener(this);
	recommanedLayout.setOnClickListener(this);
	exit.setOnClickListener(this);
	versionLayout.setOnClickListener(this);
	version_layout.setOnClickListener(this);

	
}
@Override
public void onClick(View v) {
	// Each branch compares the tapped view id; an id with no branch does nothing.
	if (v.getId()==R.id.back) {
		this.finish();
	}else if (v.getId()==R.id.feed_back_linearlayout) {
		Intent intent =new Intent();
		// Tags the feedback with the installed versionCode, so versionCode 12 gives
		// "商户端Android版本V12".
		intent.putExtra("form_to", "商户端Android版本V"+versionCode);
		intent.setClass(SettingActivity.this, FeedBackActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}else if (v.getId()==R.id.about_layout) {
		Intent intent =new Intent();
		intent.setClass(SettingActivity.this, AboutUsActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}else if (v.getId()==R.id.shop_info_layout) {
		Intent intent =new Intent();
		intent.setClass(SettingActivity.this, ShopInfoActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}else if (v.getId()==R.id.my_level) {
		Intent intent =new Intent();
		intent.setClass(SettingActivity.this, MyLevelActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

	}else if (v.getId()==R.id.recommaned_layout) {
		Intent intent =new Intent();
		intent.setClass(SettingActivity.this, RecommanedCheckActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}else if (v.getId()==R.id.createOnlineCheckNext_button) {
		// Logout needs confirmation; nothing is cleared until the dialog's confirm button is
		// tapped.
		showExitDialog("是否退出该帐号");
	}
	else if (v.getId()==R.id.version_layout) {
		ChickUpdata();
	}
	
}

	/**
	 * 获取当前版本
	 */
	public int getVersionCode(Context context) {
		// Starts at 0, so a failed lookup returns 0 instead of throwing. The method also stores
		// the PackageManager in the public manager field.
		int versionCode = 0;
		this.manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = this.manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
 
	/**
	 * 版本更新检测
	 */
	private void ChickUpdata() {
		// Reads versionCode afresh rather than using the field; the request carries 0 only if the
		// lookup fails here.
		UpdataAPPRequest request = new UpdataAPPRequest();
		PackageManager manager = getPackageManager();
		int code = 0;

		try {
			code = manager.getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The code is sent as a decimal string, so 12 becomes "12"; is_ios and type are fixed
		// values.
		request.setCode(code+"");
		request.setIs_ios("2");
		request.setType("2");

		APIClient.get_version(request, new VersionCheckHandler(this));

	}
	private MyCashierRsponse myCashierRsponse;

	/**
	 * Uses the single-slot protocol: onPreExecute cancels whatever request is still in
	 * mHttpHandler, and onFinish clears the slot.
	 */
	static class VersionCheckHandler extends AsyncHttpResponseHandler {
		final SettingActivity activity;

		VersionCheckHandler(SettingActivity activity) {
			super();
			this.activity = activity;
		}

		public void onFailure(Throwable error) {
			super.onFailure(error);
		}

		public void onFinish() {
			this.activity.mHttpHandler = null;
		}

		protected void onPreExecute() {
			// Cancel the request still running before this one starts
			if (this.activity.mHttpHandler != null) {
				this.activity.mHttpHandler.cancle();
			}
			this.activity.mHttpHandler = this;
		}

		public void onSuccess(int statusCode, String content) {
			ResponseUtil.checkResponse(content);
			this.activity.updataAPPResponse = new Gson().fromJson(content, UpdataAPPResponse.class);
			if (this.activity.updataAPPResponse != null) {
				// res "0" means the reply carries update details; any other res is shown as a
				// toast of msg.
				if (this.activity.updataAPPResponse.getRes().equals("0")) {
					AppUpdater appUpdater = new AppUpdater(this.activity, this.activity.updataAPPResponse.getApk_file());
					// is_update arrives as a string and is parsed to int here; a non-numeric value
					// makes parseInt throw NumberFormatException.
					appUpdater.showUpdateDialog(Integer.parseInt(this.activity.updataAPPResponse.getIs_update()));
				} else {
					ToastUtil.show(this.activity, this.activity.updataAPPResponse.getMsg());
				}
			}
		}
	}

	/**
	 * Closes the dialog it was built with and does nothing else.
	 */
	static class SingleDialogOkListener implements View.OnClickListener {
		final SettingActivity activity;
		private final Dialog dialog;

		SingleDialogOkListener(SettingActivity activity, Dialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

		public void onClick(View view) {
			this.dialog.dismiss();
		}
	}

	/**
	 * Carries out the logout for the confirmation dialog it was built with.
	 */
	static class LogoutConfirmListener implements View.OnClickListener {
		final SettingActivity activity;
		private final Dialog dialog;

		LogoutConfirmListener(SettingActivity activity, Dialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

		public void onClick(View view) {
			try {
				// Removes the stored phone number before leaving, then opens LoginActivity with
				// the back animation.
				SharedPrefsUtil.remove(this.activity, "phoneNum");
				Intent intent = new Intent();
				intent.setClass(this.activity, LoginActivity.class);
				this.activity.startActivity(intent);
				// fromLogin is set false after startActivity but before finish. Every step runs
				// inside the try, so an exception skips the remaining steps and is only printed.
				SharedPrefsUtil.putBoolean(this.activity, "fromLogin", false);
				this.activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
				// finish comes before dismiss, and the dialog is closed explicitly rather than
				// left to the finishing activity.
				this.activity.finish();
				this.dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Dismisses the confirmation and leaves the stored login data untouched.
	 */
	static class LogoutCancelListener implements View.OnClickListener {
		final SettingActivity activity;
		private final Dialog dialog;

		LogoutCancelListener(SettingActivity activity, Dialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

		public void onClick(View view) {
			this.dialog.dismiss();
		}
	}

	/**
	 * Gson-shaped holder for a res status and a MyCashierModel data payload, in the same form as
	 * the other response classes.
	 */
	static class MyCashierRsponse {
		private MyCashierModel data;
		private String res;

		public MyCashierModel getData() {
			return this.data;
		}

		public String getRes() {
			return this.res;
		}

		public void setData(MyCashierModel data) {
			this.data = data;
		}

		public void setRes(String res) {
			this.res = res;
		}
	}
}
