/*
 * Loads a good's existing attributes from the server and fills the style rows with them. It shares
 * the activity's single request slot with the other handlers. On result code "0", it copies up to
 * five attributes by index into goodStyleModels, then makes that many leading rows visible and
 * sets their show flags, so a later add click reveals the next free row. Any other code only shows
 * the server message.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.util.Log;
import android.view.View;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

class GoodStyleAttrHandler extends AsyncHttpResponseHandler {
    final GoodStyleActivity activity;

    GoodStyleAttrHandler(final GoodStyleActivity activity) {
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
        ResponseUtil.checkResponse(content);
        Log.v("TAG", "return----->" + content);
        // The reply is parsed after ResponseUtil.checkResponse has been given the raw content, and
        // the result is kept on the activity.
        activity.goodSattrResponse=new Gson().fromJson(content, GoodStyleActivity.getGoodSattrResponse.class);
		if(activity.goodSattrResponse.getRes().equals("0"))
        {
			// A null attribute list leaves all rows as they were; an empty one gives length 0,
			// copies nothing and matches no branch below.
			if(activity.goodSattrResponse.getAttr()!=null)
			{
				int length=activity.goodSattrResponse.getAttr().size();
				if(length>5) length=5;//最多只显示五个属性
				// goodStyleModels must hold at least length entries, since the model at each index
				// receives the attribute's id, name, goods price, market price and goods number.
				for(int i=0;i<length;i++)
				{
					activity.goodStyleModels.get(i).setAttr_id(activity.goodSattrResponse.getAttr().get(i).getAttr_id());
					activity.goodStyleModels.get(i).getAttr_name().setText(activity.goodSattrResponse.getAttr().get(i).getAttr_name());
					activity.goodStyleModels.get(i).getAttr_goodsprice().setText(activity.goodSattrResponse.getAttr().get(i).getAttr_goodsprice());
					activity.goodStyleModels.get(i).getAttr_marketprice().setText(activity.goodSattrResponse.getAttr().get(i).getAttr_marketprice());
					activity.goodStyleModels.get(i).getAttr_goodsnumber().setText(activity.goodSattrResponse.getAttr().get(i).getAttr_goodsnumber());
					Log.v("TAG", "setAttr_id----->" + activity.goodStyleModels.get(i).getAttr_id());
				}
				
				// Each branch shows rows one through length. For example, three attributes show
				// rows one to three and set showOne to showThree, leaving row four for the next
				// add click.
				if(length==1)
				{
					activity.layoutOne.setVisibility(View.VISIBLE);
					activity.showOne=true;
				}
				else if(length==2)
				{
					activity.layoutOne.setVisibility(View.VISIBLE);
					activity.showOne=true;
					activity.layoutTwo.setVisibility(View.VISIBLE);
					activity.showTwo=true;
				}
				else if(length==3)
				{
					activity.layoutOne.setVisibility(View.VISIBLE);
					activity.showOne=true;
					activity.layoutTwo.setVisibility(View.VISIBLE);
					activity.showTwo=true;	
					activity.layoutThree.setVisibility(View.VISIBLE);
					activity.showThree=true;
				}
				else if(length==4)
				{
					activity.layoutOne.setVisibility(View.VISIBLE);
					activity.showOne=true;
					activity.layoutTwo.setVisibility(View.VISIBLE);
					activity.showTwo=true;
					activity.layoutThree.setVisibility(View.VISIBLE);
					activity.showThree=true;
					activity.layoutFour.setVisibility(View.VISIBLE);
					activity.showFour=true;
				}
				else if(length==5)
				{
					activity.layoutOne.setVisibility(View.VISIBLE);
					activity.showOne=true;
					activity.layoutTwo.setVisibility(View.VISIBLE);
					activity.showTwo=true;
					activity.layoutThree.setVisibility(View.VISIBLE);
					activity.showThree=true;
					activity.layoutFour.setVisibility(View.VISIBLE);
					activity.showFour=true;
					activity.layoutFive.setVisibility(View.VISIBLE);
					activity.showFive=true;
				}
			}
        }

        else{
        	ToastUtil.show(activity, activity.goodSattrResponse.getMsg());
        }
    }
}
