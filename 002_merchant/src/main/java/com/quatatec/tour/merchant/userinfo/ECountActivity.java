/*
 * Presents the e-account page: a register row that opens OpenOnlineCheckAcitivity, a back button,
 * an open button that only shows a not-yet-available notice, and a text that pops up a
 * description. init must run after setContentView because it looks the views up in that layout.
 * onCreate attaches the listeners right after init, and both pop-up texts go through
 * showContentDialog.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.BaseActivity;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.NetworkUtil;

/**
 * e账户界面
 */
public class ECountActivity extends BaseActivity {
	private RelativeLayout register;
	private Button createOnlineCheckButton;
	private TextView ecountContent;
	private Button back;

	private void init() {
		register = (RelativeLayout) findViewById(R.id.register_ecount);//开通e账户按钮
		back = (Button) findViewById(R.id.back);//返回按钮
		createOnlineCheckButton = (Button) findViewById(R.id.createOnlineCheck_button_1);//开通按钮
		ecountContent = (TextView) findViewById(R.id.ecount_content);//e账户
		// Offline this only warns (the network dialog). Init continues and the listeners are still
		// attached without a network.
		NetworkUtil.isNetworkAvailable(this);
	}

	/**
	 * Builds a new dialog from the single-button layout on every call, so nothing is reused
	 * between taps; the button dismisses only the dialog it was created with.
	 */
	final void showContentDialog(String contentStr) {
		final Dialog dialog = new Dialog(ECountActivity.this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_dialog_single, null);
		dialog.setContentView(view);
		TextView content = (TextView) view.findViewById(R.id.response_content);
		content.setText(contentStr);// 设置显示的内容
		Button closeDialogButton = (Button) view
				.findViewById(R.id.button_single);

		closeDialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_userinfo_ecount);

		// The listeners below dereference the fields that init assigns, so init has to run first
		// or those fields would still be null.
		init();

		//开通按钮的监听事件
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(ECountActivity.this, OpenOnlineCheckAcitivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
		});


		//返回按钮的监听事件
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//开通按钮的的监听事件
		createOnlineCheckButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button starts no request; it always shows the same fixed notice.
				showContentDialog("接口未开放，敬请期待");
			}
		});

		ecountContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows a fixed description of the account product in the same single-button
				// dialog.
				showContentDialog("e账户即“凤凰e账户”，是示例公司研发的一款电子账户产品，您可在线注册，“凤凰e账户”可用来在线收款、小额网上支付、投资理财使用。");
			}
		});
	}

}
