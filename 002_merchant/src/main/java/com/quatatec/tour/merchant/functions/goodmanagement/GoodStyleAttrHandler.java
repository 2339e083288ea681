package com.quatatec.tour.merchant.functions.goodmanagement;

import android.util.Log;
import android.view.View;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handles the attribute list response and fills GoodStyleActivity's style rows, at most five.
 */
class GoodStyleAttrHandler extends AsyncHttpResponseHandler {
    final GoodStyleActivity this$0;

    GoodStyleAttrHandler(final GoodStyleActivity this$0) {
        super();
        this.this$0 = this$0;
    }

    public void onFailure(final Throwable t) {
        super.onFailure(t);
    }
    
    public void onFinish() {
    	this.this$0.mHttpHandler = null;
    }
    
    /**
     * Only one request is tracked per activity: any running one is cancelled before this handler
     * takes the slot, and onFinish clears it.
     */
    protected void onPreExecute() {
        if (this.this$0.mHttpHandler != null) {
            this.this$0.mHttpHandler.cancle();
        }
        this.this$0.mHttpHandler = this;
    }

    public void onSuccess(final int n, final String s) {
        ResponseUtil.checkResponse(s);
        Log.v("TAG", "return----->" + s);
        this$0.goodSattrResponse=new Gson().fromJson(s, GoodStyleActivity.getGoodSattrResponse.class);
		if(this$0.goodSattrResponse.getRes().equals("0"))
        {
			if(this$0.goodSattrResponse.getAttr()!=null)
			{
				int length=this$0.goodSattrResponse.getAttr().size();
				// Only five rows exist. For example, 7 attributes fill rows 0 to 4 and the last
				// two are dropped. goodStyleModels must hold at least length entries.
				if(length>5) length=5;//最多只显示五个属性
				for(int i=0;i<length;i++)
				{
					this$0.goodStyleModels.get(i).setAttr_id(this$0.goodSattrResponse.getAttr().get(i).getAttr_id());
					this$0.goodStyleModels.get(i).getAttr_name().setText(this$0.goodSattrResponse.getAttr().get(i).getAttr_name());
					this$0.goodStyleModels.get(i).getAttr_goodsprice().setText(this$0.goodSattrResponse.getAttr().get(i).getAttr_goodsprice());
					this$0.goodStyleModels.get(i).getAttr_marketprice().setText(this$0.goodSattrResponse.getAttr().get(i).getAttr_marketprice());
					this$0.goodStyleModels.get(i).getAttr_goodsnumber().setText(this$0.goodSattrResponse.getAttr().get(i).getAttr_goodsnumber());
					Log.v("TAG", "setAttr_id----->" + this$0.goodStyleModels.get(i).getAttr_id());
				}
				
				// Rows are revealed cumulatively, so a length of 3 shows rows one to three. Their
				// show flags are what the add button checks to find the next hidden row. A length
				// of 0 reveals nothing.
				if(length==1)
				{
					this$0.layoutOne.setVisibility(View.VISIBLE);
					this$0.showOne=true;
				}
				else if(length==2)
				{
					this$0.layoutOne.setVisibility(View.VISIBLE);
					this$0.showOne=true;
					this$0.layoutTwo.setVisibility(View.VISIBLE);
					this$0.showTwo=true;
				}
				else if(length==3)
				{
					this$0.layoutOne.setVisibility(View.VISIBLE);
					this$0.showOne=true;
					this$0.layoutTwo.setVisibility(View.VISIBLE);
					this$0.showTwo=true;	
					this$0.layoutThree.setVisibility(View.VISIBLE);
					this$0.showThree=true;
				}
				else if(length==4)
				{
					this$0.layoutOne.setVisibility(View.VISIBLE);
					this$0.showOne=true;
					this$0.layoutTwo.setVisibility(View.VISIBLE);
					this$0.showTwo=true;
					this$0.layoutThree.setVisibility(View.VISIBLE);
					this$0.showThree=true;
					this$0.layoutFour.setVisibility(View.VISIBLE);
					this$0.showFour=true;
				}
				else if(length==5)
				{
					this$0.layoutOne.setVisibility(View.VISIBLE);
					this$0.showOne=true;
					this$0.layoutTwo.setVisibility(View.VISIBLE);
					this$0.showTwo=true;
					this$0.layoutThree.setVisibility(View.VISIBLE);
					this$0.showThree=true;
					this$0.layoutFour.setVisibility(View.VISIBLE);
					this$0.showFour=true;
					this$0.layoutFive.setVisibility(View.VISIBLE);
					this$0.showFive=true;
				}
			}
        }

        else{
        	// Any res other than "0" shows the server's message.
        	ToastUtil.show(this$0, this$0.goodSattrResponse.getMsg());
        }
    }
}
