/*
 * In edit mode, opens the consumer code screen for a result with request code 8, passing the
 * model's isinvent value as sendTypeTag. When no goods type is set yet, it shows a toast instead,
 * and outside edit mode a click does nothing.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodManagementHandleSupportClickListener implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleSupportClickListener(GoodManagementHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			if (activity.isModify) {
				if(activity.model.getIsinvent()==null){
					ToastUtil.show(activity, "请先添加商品类型");
				}else{
					// Only "1" and "2" are copied through; any other isinvent value is sent as an
					// empty string.
					String sendTypeTag = "";
					Log.v("TAG", "获得的model"+activity.model.getIsinvent());
					if(activity.model.getIsinvent().equals("1")){
						sendTypeTag = "1";
					}else if(activity.model.getIsinvent().equals("2")){
						sendTypeTag = "2";
					}

					Intent intent = new Intent();
					intent.putExtra("sendTypeTag", sendTypeTag);
					intent.setClass(activity, ConsumerCodeActivity.class);
					activity.startActivityForResult(intent, 8);
				}
			}

		}
	}
}
