/*
 * Switches the goods screen from viewing to editing when the modify button is clicked, and ignores
 * rapid repeat clicks. It makes the add-picture view clickable and retitles the screen. For send
 * types that do not allow it, it hides the refund-support layout. It then swaps the modify button
 * for save, sets isModify and passes that flag to the activity's editing helpers.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.util.Log;
import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodManagementHandleModifyClickListener implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodManagementHandleModifyClickListener(GoodManagementHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			Log.v("TAG", "MODIFY----->");
			activity.addPic.setClickable(true);
			activity.titletext.setText("编辑商品");
			if (activity.sendType.getText().equals("实物") || activity.sendType.getText().equals("票务代理")) {
				activity.refund_ll.setClickable(false);	
				activity.supportLayout.setVisibility(View.INVISIBLE);
			}
			if ((activity.sendType.getText().equals("消费码"))&&(activity.refund_tv.getText().equals("不支持退款"))){
				
				activity.supportLayout.setVisibility(View.INVISIBLE);

				
			}
			activity.hideTextView();
			activity.modify.setVisibility(View.GONE);
			activity.modify.setEnabled(false);
			// This is set before the two calls below that take this flag as their argument.
			activity.isModify = true;
			activity.save.setEnabled(true);
			activity.save.setVisibility(View.VISIBLE);
			activity.canBeModify();
			activity.layoutCanTouch(activity.isModify);
			activity.showMoreIcon(activity.isModify);
		}

	}
}
