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
	final GoodStyleActivity this$0;

	GoodStyleAddAndOpenHandler(final GoodStyleActivity this$0) {
		super();
		this.this$0 = this$0;
	}

	@Override
	public void onFailure(final Throwable t) {
		super.onFailure(t);
	}

	@Override
	public void onFinish() {
		this.this$0.mHttpHandler = null;
	}

	/**
	 * Uses the same single request slot as the other handlers, cancelling any request still
	 * running.
	 */
	@Override
	protected void onPreExecute() {
		if (this.this$0.mHttpHandler != null) {
			this.this$0.mHttpHandler.cancle();
		}
		this.this$0.mHttpHandler = this;
	}

	@Override
	public void onSuccess(final int n, final String s) {
		Log.v("register", "addshop----->" + s);
		this.this$0.addGoodsSecondResponse = new Gson().fromJson(s,
				GoodStyleActivity.AddGoodsSecondResponse.class);
		if (this.this$0.addGoodsSencondRequest != null) {
			if (this.this$0.addGoodsSecondResponse.getRes().equals("0")) {
				ToastUtil.show(this.this$0, this.this$0.addGoodsSecondResponse.getMsg());

				final Intent intent = new Intent();
				// The next screen reads sentactivityType under the "activityTag" key.
				intent.putExtra("activityTag", this.this$0.sentactivityType);
				intent.setClass(this.this$0, GoodSpecificActivity.class);
				this.this$0.startActivity(intent);
				this.this$0.overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);
				// as skip does: back from step 3 must not reopen the styles already sent
				this.this$0.finish();
			}
		}
	}
}
