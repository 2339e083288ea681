/*
 * Shows the result of an online-opening review and picks where to go next. onCreate reads the
 * "backstate" preference and the intent's "checkbankstate" extra. When the extra is "jujue", the
 * serialized result object fills the rejection layout; otherwise only the three submit-time labels
 * are set. The back arrow, the bottom button and the system back key share one rule: a backstate
 * of "1" opens MainIndexActivity before finishing. In the "jujue" case the bottom button first
 * sends the stored result back to OpenOnlineCashierActivity for resubmission.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.response.CheckOfOpenOnlineResultRespens;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.functions.MainIndexActivity;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;

/**
 * 开通在线之后审核结果的界面
 */
public class CheckOnlineActivity extends Activity implements View.OnClickListener {
	private ImageButton ibt_back;
	private TextView tv_time1, tv_time2, tv_time3, tv_time4, tv_result;
	private ImageView iv_line, iv_check;
	/**
	 * checkbankstate comes from the intent extras and chooses the layout branch, and backstate
	 * comes from shared preferences; both are read in onCreate and compared again in the back
	 * handlers.
	 */
	private String checkbankstate, jujueData, backstate;
	/**
	 * Set only in the "jujue" branch of onCreate, and passed on unchanged under
	 * "checkbankstatedata" when the user resubmits.
	 */
	private CheckOfOpenOnlineResultRespens openonlineres;
	private Button bt_back;
	private TextView tv_result_content;

	private void initViews() {
		ibt_back = (ImageButton) findViewById(R.id.back);
		ibt_back.setOnClickListener(this);

		bt_back = (Button) findViewById(R.id.back_button);
		bt_back.setOnClickListener(this);

		tv_time1 = (TextView) findViewById(R.id.tv_time_1);
		tv_time2 = (TextView) findViewById(R.id.tv_time_2);
		tv_time3 = (TextView) findViewById(R.id.tv_time_3);
		tv_time4 = (TextView) findViewById(R.id.tv_time_4);
		tv_result = (TextView) findViewById(R.id.tv_14);
		tv_result_content = (TextView) findViewById(R.id.tv_24);
		iv_line = (ImageView) findViewById(R.id.iv_line);
		iv_check = (ImageView) findViewById(R.id.iv_check);
	}

	@Override
	public void onBackPressed() {
		if (backstate.equals("1")) {
			Intent ii = new Intent(CheckOnlineActivity.this,
					MainIndexActivity.class);
			startActivity(ii);
		}
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:


			// Same rule as onBackPressed: with backstate "1" the main index is started before this
			// screen closes; any other value just finishes.
			if (backstate.equals("1")) {
				Intent ii = new Intent(CheckOnlineActivity.this,
						MainIndexActivity.class);
				startActivity(ii);
			}

			finish();
			break;
		case R.id.back_button:
			if (checkbankstate.equals("jujue")) {
				Intent ii2 = new Intent(CheckOnlineActivity.this,
						OpenOnlineCashierActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("checkbankstatedata", openonlineres);

				// The "gostate" value "chongxintijiao" is passed so the cashier screen can tell it
				// was opened for resubmission instead of a first submission.
				bundle.putString("gostate", "chongxintijiao");
				ii2.putExtras(bundle);
				startActivity(ii2);
				overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

			}

			if (backstate.equals("1")) {
				Intent ii = new Intent(CheckOnlineActivity.this,
						MainIndexActivity.class);
				startActivity(ii);
			}

			finish();
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_check);

		initViews();

		try {
			backstate = SharedPrefsUtil.getString2(this, "backstate");

			// Any exception from here on, such as missing extras or a missing result object, is
			// caught below and only printed, so the screen keeps whatever labels were set before
			// the failure.
			Bundle bundle = this.getIntent().getExtras();
			checkbankstate = bundle.getString("checkbankstate");


			if (checkbankstate.equals("jujue")) {
				openonlineres = (CheckOfOpenOnlineResultRespens) bundle
						.getSerializable("checkbankstatedata");

			  //将各个项显示在界面上
				iv_line.setBackground(getResources().getDrawable(R.drawable.shuxian));
				iv_check.setBackground(getResources().getDrawable(R.drawable.kaitongshibai));
				tv_result.setText("审核被拒绝");
				tv_time1.setText(openonlineres.getSubmit_time());
				tv_time2.setText(openonlineres.getSubmit_time());
				tv_time3.setText(openonlineres.getSubmit_time());
				tv_result_content.setText(openonlineres.getMsg());//拒绝原因
				bt_back.setText("重新提交");
				bt_back.setBackground(getResources().getDrawable(R.drawable.wancheng));
				// Concatenating with an empty string turns whatever getRefuse_time returns into
				// text for setText.
				tv_time4.setText(openonlineres.getRefuse_time()+"");


			}else {
				// Outside the "jujue" case the intent carries only "submit_time", which fills the
				// first three steps; the fourth step and the result text keep their layout
				// defaults.
				tv_time1.setText(bundle.getString("submit_time"));
				tv_time2.setText(bundle.getString("submit_time"));
				tv_time3.setText(bundle.getString("submit_time"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
