/*
 * Closes the map screen when pressed: it sets the back_in and back_out animations on the activity,
 * then finishes it without setting a result.
 */
package com.quatatec.tour.merchant.maplocation;

import android.view.View;

import com.quatatec.tour.merchant.R;

final class BackClickListener implements View.OnClickListener {

	final MapLocationActivity activity;

	BackClickListener(MapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 退出当前的窗口
		activity.overridePendingTransition(R.anim.back_in,
				R.anim.back_out);
		activity.finish();
	}
}
