/*
 * In edit mode, opens the goods type picker for a result with request code 4, but only when audits
 * is "2"; otherwise it shows a pending-review toast. Outside edit mode clicks do nothing.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.view.View;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodManagementHandleTypeClickListener implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleTypeClickListener(GoodManagementHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			if (activity.isModify) {
				// audits must be non-null here, since equals is called on it.
				if(activity.audits.equals("2")){
					Intent intent = new Intent();
					intent.setClass(activity, GoodTypeActivity.class);
					activity.startActivityForResult(intent, 4);
					activity.overridePendingTransition(R.anim.activity_in,
							R.anim.activity_out);
				}else{
					ToastUtil.show(activity, "该商品待审核");
				}

			}

		}
	}
}
