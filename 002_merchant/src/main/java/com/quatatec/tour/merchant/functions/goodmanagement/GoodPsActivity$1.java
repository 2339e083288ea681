package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class GoodPsActivity$1 implements View.OnClickListener {
	
	final GoodPsActivity activity;
	
	GoodPsActivity$1(GoodPsActivity activity$0) {
		activity = activity$0;
	}

	@Override
	public void onClick(View v) {
		// Finishing without setResult reports the screen as cancelled.
		activity.finish();
	}
}
