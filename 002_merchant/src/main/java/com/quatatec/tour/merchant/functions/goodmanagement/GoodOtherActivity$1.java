package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.R;

class GoodOtherActivity$1 implements View.OnClickListener {
	
	final GoodOtherActivity activity;
	
	GoodOtherActivity$1(GoodOtherActivity activity$0) {
		activity = activity$0;
	}

	@Override
	public void onClick(View v) {
		// Back returns no result, so the caller sees the screen as cancelled.
		activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
		activity.finish();
	}
}
