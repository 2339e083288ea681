/*
 * Processes the server reply to a style submission that should move on to the next screen. Before
 * sending, it takes the activity's shared request slot, and it frees that slot when done. The
 * parsed reply is stored on the activity, and the next screen opens only when a request object is
 * present and the result code is "0".
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.util.Log;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handles the same add response as GoodStyleAddHandler. On success it opens GoodSpecificActivity
 * and finishes this activity.
 */
class GoodStyleAddAndOpenHandler extends AsyncHttpResponseHandler {
	final GoodStyleActivity activity;

	GoodStyleAddAndOpenHandler(final GoodStyleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(final Throwable t) {
		super.onFailure(t);
	}

	@Override
	public void onFinish() {
		activity.mHttpHandler = null;
	}

	@Override
	protected void onPreExecute() {
		// Only one request runs per activity: a handler still in the slot is cancelled before this
		// one claims it.
		if (activity.mHttpHandler != null) {
			activity.mHttpHandler.cancle();
		}
		activity.mHttpHandler = this;
	}

	@Override
	public void onSuccess(final int statusCode, final String content) {
		Log.v("register", "addshop----->" + content);
		activity.addGoodsSecondResponse = new Gson().fromJson(content,
				GoodStyleActivity.AddGoodsSecondResponse.class);
		if (activity.addGoodsSencondRequest != null) {
			if (activity.addGoodsSecondResponse.getRes().equals("0")) {
				ToastUtil.show(activity, activity.addGoodsSecondResponse.getMsg());

				final Intent intent = new Intent();
				// The activity's sentactivityType is passed on under "activityTag", so the next
				// screen receives the same activity type.
				intent.putExtra("activityTag", activity.sentactivityType);
				intent.setClass(activity, GoodSpecificActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);
				// as skip does: back from step 3 must not reopen the styles already sent
				activity.finish();
			}
		}
	}
}
