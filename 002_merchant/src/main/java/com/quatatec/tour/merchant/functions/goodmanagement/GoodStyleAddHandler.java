/*
 * Processes the server reply to a style submission that ends the flow here. It shares the
 * activity's single request slot like the other handlers and stores the parsed reply. When the
 * result code is "0" and a request object is present, it shows the server message and closes the
 * activity.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.util.Log;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

class GoodStyleAddHandler extends AsyncHttpResponseHandler {
	final GoodStyleActivity activity;

	 GoodStyleAddHandler(final GoodStyleActivity activity) {
		super();
		this.activity = activity;
	}

	public void onFailure(final Throwable t) {
		super.onFailure(t);
	}
	
	public void onFinish() {
		activity.mHttpHandler = null;
	}
	
	protected void onPreExecute() {
		if (activity.mHttpHandler != null) {
			activity.mHttpHandler.cancle();
		}
		activity.mHttpHandler = this;  
	}

	public void onSuccess(final int statusCode, final String content) {
		Log.v("TAG", "addshop----->" + content);
		activity.addGoodsSecondResponse=new Gson().fromJson(content, GoodStyleActivity.AddGoodsSecondResponse.class);
		
    	if(activity.addGoodsSencondRequest!=null)
		{
    		if(activity.addGoodsSecondResponse.getRes().equals("0"))
    		{
    			ToastUtil.show(activity, activity.addGoodsSecondResponse.getMsg());
    			activity.finish();
            	// Called right after finish so the closing uses the back animations instead of the
            	// default ones.
            	activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
    		}
		}

	}
}
