/*
 * Tells the merchant the shop details were submitted; the done button and back both run toLogin,
 * which brings LoginActivity to the front and closes this screen.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quatatec.tour.merchant.R;

/**
 * 开店资料已提交，等待审核; done returns to the login screen, closing the add-shop form.
 */
public class CommitShopHttpActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit_shop);
		((Button) findViewById(R.id.commit_shop_done_button)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		toLogin();
	}

	@Override
	public void onBackPressed() {
		toLogin();
	}

	private void toLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		// CLEAR_TOP finishes the screens above an existing LoginActivity in this task, and
		// SINGLE_TOP reuses that instance instead of creating another.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.back_in, R.anim.back_out);
		// Finishing also covers the case where no LoginActivity was below and a new one was
		// started.
		finish();
	}
}
