/*
 * Shows a screen with open, bind and back buttons whose clicks all go to the one onClick handler.
 * onCreate sets the layout, registers the activity with ActivityCollector under its class name,
 * and then wires the listeners. Back finishes the screen, and open starts
 * OpenOnlineCashierActivity.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ActivityCollector;

// 开通或绑定在线收款
public class OpenOrBindOnlineCashierActivity extends Activity implements OnClickListener {
	private Button bt_open,bt_bind;
	private ImageButton ib_back;
	private ActivityCollector manager = ActivityCollector
			.getInstance(OpenOrBindOnlineCashierActivity.this);
	
	private void initViews() {
		bt_open = (Button) findViewById(R.id.openonline_button);
		bt_open.setOnClickListener(this);
		
		bt_bind = (Button) findViewById(R.id.openbind_button);
		bt_bind.setOnClickListener(this);
		
		ib_back = (ImageButton) findViewById(R.id.back);
		ib_back.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
			// Dispatches on the clicked view's id. Only the back and open ids have their own case,
			// and any other id falls to default.
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.openonline_button:
				// 开通在线收款
				startActivity(new Intent(OpenOrBindOnlineCashierActivity.this,
						OpenOnlineCashierActivity.class));
				overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);
				break;
			default:
				break;
			}
	}

	/**************************************************************
	 * 
	 * 生命周期
	 * 
	 **************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_openorbind);

		// Registered under its class-name string before the views are wired.
		ActivityCollector.addActivity(this, "OpenOrBindOnlineCashierActivity");

		initViews();
	}

}
