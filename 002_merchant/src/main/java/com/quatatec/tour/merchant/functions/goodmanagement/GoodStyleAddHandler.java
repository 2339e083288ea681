package com.quatatec.tour.merchant.functions.goodmanagement;

import android.util.Log;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * On res "0" this shows the message, then closes the activity with the back animation.
 */
class GoodStyleAddHandler extends AsyncHttpResponseHandler {
	final GoodStyleActivity this$0;

	 GoodStyleAddHandler(final GoodStyleActivity this$0) {
		super();
		this.this$0 = this$0;
	}

	public void onFailure(final Throwable t) {
		super.onFailure(t);
	}
	
	public void onFinish() {
		this.this$0.mHttpHandler = null;
	}
	
	protected void onPreExecute() {
		if (this.this$0.mHttpHandler != null) {
			this.this$0.mHttpHandler.cancle();
		}
		this.this$0.mHttpHandler = this;  
	}

	public void onSuccess(final int n, final String s) {
		Log.v("TAG", "addshop----->" + s);
		this$0.addGoodsSecondResponse=new Gson().fromJson(s, GoodStyleActivity.AddGoodsSecondResponse.class);
		
    	// The response is acted on only while addGoodsSencondRequest is set. A res other than "0"
    	// is ignored here.
    	if(this$0.addGoodsSencondRequest!=null)
		{
    		if(this$0.addGoodsSecondResponse.getRes().equals("0"))
    		{
    			ToastUtil.show(this$0, this$0.addGoodsSecondResponse.getMsg());
    			this$0.finish();
            	this$0.overridePendingTransition(R.anim.back_in, R.anim.back_out);
    		}
		}

	}
}
