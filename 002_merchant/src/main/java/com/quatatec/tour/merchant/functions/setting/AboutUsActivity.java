/*
 * Shows an about screen whose back button closes it with a slide animation and whose phone row
 * places a call to a fixed support number. Each tap reads the SIM state from the telephony
 * service: only a ready SIM starts the call, while an absent SIM or any other state shows a
 * one-button dialog with a message instead.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;

public class AboutUsActivity extends Activity {
	/**
	 * 初始化空间
	 */
	private LinearLayout tel;
	TelephonyManager manager;

	/**
	 * Builds a dialog from the single-button layout with the given text; its button only dismisses
	 * the dialog, so this screen stays open underneath.
	 */
	private void showDialog(String title) {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.layout_dialog_single, null);
		dialog.setContentView(contentView);
		TextView t = (TextView) contentView.findViewById(R.id.response_content);
		t.setText(title);
		Button button = (Button) contentView.findViewById(R.id.button_single);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					dialog.dismiss();
			}
		});
		dialog.show();
	}

	// onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_setting_about);

		Button back = (Button) findViewById(R.id.back);

		tel = (LinearLayout) findViewById(R.id.tel_about_us);
		// Kept so the click handler can ask for the SIM state at the moment of the tap rather than
		// at creation.
		manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); //获取手机相关信息的
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});
		
		
		// 点击即可拨打客服电话
		tel.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				//判断手机中sim卡的状态
				switch (manager.getSimState()) {
				// ACTION_CALL dials straight away instead of opening the dialer, which on Android
				// needs the call-phone permission.
				case TelephonyManager.SIM_STATE_READY:
					// 携带号码信息
					Intent intent = new Intent(
							Intent.ACTION_CALL,
							Uri.parse("tel:" + "4001234567"));
					startActivity(intent);
					break;
				case TelephonyManager.SIM_STATE_ABSENT:
					//没有安装SIM卡时，用showDialog提示
					showDialog("请安装SIM卡");
					break;
				// Locked, network-locked and unknown states all share this one message.
				default:
					showDialog("SIM卡被锁定或未知状态");
					break;
				}
				
			}
		});

	}
}
