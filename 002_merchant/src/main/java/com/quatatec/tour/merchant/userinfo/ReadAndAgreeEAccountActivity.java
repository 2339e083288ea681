/*
 * Shows the e-account service agreement layout. Its back button closes the screen with the back
 * animation.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.quatatec.tour.merchant.R;

/**
 * e账户服务协议
 */
public class ReadAndAgreeEAccountActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_eaccount);
		((ImageButton) findViewById(R.id.back)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
			// Called right after finish() so that back_in and back_out replace the default exit
			// transition.
			overridePendingTransition(R.anim.back_in, R.anim.back_out);
		}
	}
}
