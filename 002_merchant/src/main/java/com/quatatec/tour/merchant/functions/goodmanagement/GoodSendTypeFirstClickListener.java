/*
 * Handles the first option in the popup. Type "1" writes btn1 to the send type and any other type
 * writes it to the refund policy. The popup closes either way.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodSendTypeFirstClickListener implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodSendTypeFirstClickListener(GoodManagementHandleActivity activity,
			String type, String btn1) {
		this.activity = activity;
		this.type = type;
		this.btn1 = btn1;
	}

	private final String type;
	private final String btn1;

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			if (type.equals("1")) {
				activity.sendType.setText(btn1);
				// Choosing the consumer-code send type unlocks the refund row.
				if (activity.sendType.getText().equals("消费码")) {
					activity.refund_ll.setClickable(true);
					activity.supportLayout.setVisibility(View.VISIBLE);
				}	
				// Checked after the block above so that a consumer-code send type with no refund
				// ends hidden, not visible.
				if ((activity.sendType.getText().equals("消费码"))&&(activity.refund_tv.getText().equals("不支持退款"))) {

					activity.supportLayout.setVisibility(View.INVISIBLE);

				}				
				
			} else {
				activity.refund_tv.setText(btn1);
				// Support reappears only for a consumer-code send type with this refund choice.
				if ((activity.sendType.getText().equals("消费码"))&&(activity.refund_tv.getText().equals("有效期内可退"))) {

					activity.supportLayout.setVisibility(View.VISIBLE);

				}	
				
			}
			activity.pWindow.dismiss();
		}
	}
}
