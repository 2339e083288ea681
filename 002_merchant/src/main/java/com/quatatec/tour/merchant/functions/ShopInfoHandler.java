/*
 * Fetches the shop's bank account details for MainIndexActivity and opens MyQRCodeActivity when
 * the account is ready. onPreExecute calls cancle on the handler stored in
 * activity.responseHandler and stores itself there, and onFinish clears the slot. The parsed
 * IsorNoCreateBankRequest is kept in activity.bankRequest. A non-"0" res shows its msg, and
 * failure shows a timeout toast without touching any loading view.
 */
package com.quatatec.tour.merchant.functions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.IsorNoCreateBankRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.userinfo.MyQRCodeActivity;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 获取店铺信息
 *
 */
final class ShopInfoHandler extends AsyncHttpResponseHandler {
	final MainIndexActivity activity;
     ShopInfoHandler(MainIndexActivity activity){
     	this.activity=activity;}
	@Override
	public void onFailure(Throwable error) {
		ToastUtil.showToast(activity, "服务器请求超时，请稍后再试");
	}
	@Override
	public void onFinish() {
		activity.responseHandler = null;
	}
	@Override
	protected void onPreExecute() {
		if (activity.responseHandler != null) {
			activity.responseHandler.cancle();
		}
		activity.responseHandler = this;
	}
	@Override
	public void onSuccess(int statusCode, String content) {
		Log.v("TAG", "getshopinfo----->" + content);
		ResponseUtil.checkResponse(content);
		// Pre-set so a parse exception leaves null instead of the previous response.
		activity.bankRequest = null;
		try {
			activity.bankRequest = new Gson().fromJson(content,
					IsorNoCreateBankRequest.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.bankRequest != null) {
			if (activity.bankRequest.getRes().equals("0")) {
				// Only account state "4" opens the QR code screen; any other state, or no data,
				// with res "0" does nothing.
				if (activity.bankRequest.getData() != null && activity.bankRequest.getData().getAccountstate().equals("4")) {
					Intent creatbankinent = new Intent(activity,
							MyQRCodeActivity.class);
					Bundle mshopinfo = new Bundle();
					mshopinfo.putString("tel", activity.bankRequest.getData().getTel());
					mshopinfo.putString("shopid", activity.bankRequest.getData().getShopid());
					mshopinfo.putString("shopname", activity.bankRequest.getData().getShopname());
					// Tel, shopid and shopname travel inside a nested Bundle under the "bundle"
					// extra rather than as top-level extras, so they are read back through that
					// key.
					creatbankinent.putExtra("bundle", mshopinfo);
					activity.startActivity(creatbankinent);
					activity.overridePendingTransition(R.anim.activity_in,
							R.anim.activity_out);
				}
			} else {
				ToastUtil.showToast(activity, activity.bankRequest.getMsg());
			}
		}
	}
}
