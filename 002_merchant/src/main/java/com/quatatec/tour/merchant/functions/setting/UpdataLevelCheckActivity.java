/*
 * Shows the outcome of a level-upgrade review, whose status is passed under "states". Status "4"
 * switches the page to its refused look, shows the reason from "refuse" and relabels the bottom
 * button so that it opens UpdataSubmitActivity before closing. Any other status keeps the layout's
 * default look. initViews must run before initDatas, because initDatas writes into the views.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;

/**
 * 审批结果页面
 * 
 */
public class UpdataLevelCheckActivity extends Activity implements
		View.OnClickListener {

	private TextView tv_result; // 审核结果，审核通过或失败
	private TextView tv_result_content; // 审核原因
	private ImageButton ibt_back; // 返回按钮
	private Button bt_back; // 返回按钮
	private ImageView iv_line;
	private ImageView iv_check;
	private String status;
	private String refuse;

	private void initDatas() {
		// The "states" extra is required, since equals is called on it.
		status = getIntent().getStringExtra("states");
		if (status.equals("4")) {
			refuse = getIntent().getStringExtra("refuse");

			// The line and check images, the result texts and the button are all replaced together
			// for the refused case.
			iv_line.setBackground(getResources().getDrawable(R.drawable.shuxian));
			iv_check.setBackground(getResources().getDrawable(
					R.drawable.kaitongshibai));
			tv_result.setText("审核被拒绝");
			tv_result_content.setText(refuse);
			bt_back.setText("重新提交");
			bt_back.setBackground(getResources().getDrawable(R.drawable.wancheng));
		}

	}

	private void initViews() {
		ibt_back = (ImageButton) findViewById(R.id.back);
		ibt_back.setOnClickListener(this);
		bt_back = (Button) findViewById(R.id.back_button);
		bt_back.setOnClickListener(this);
		tv_result = (TextView) findViewById(R.id.tv_14);
		tv_result_content = (TextView) findViewById(R.id.tv_24);
		iv_line = (ImageView) findViewById(R.id.iv_line);
		iv_check = (ImageView) findViewById(R.id.iv_check);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.back_button:
			// Only for status "4" does the bottom button open the submit screen; in every case
			// this page then closes.
			if (status.equals("4")) {
				startActivity(new Intent(this, UpdataSubmitActivity.class));
			}
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatalevel_check);
		// The views are bound first so that initDatas can update them.
		initViews();
		initDatas();

	}
}
