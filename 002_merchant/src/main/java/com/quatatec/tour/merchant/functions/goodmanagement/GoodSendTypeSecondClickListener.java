/*
 * Handles the second option in the popup. Type "1" writes btn2 to the send type and any other type
 * writes it to the refund policy, then the popup closes.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodSendTypeSecondClickListener implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodSendTypeSecondClickListener(GoodManagementHandleActivity activity,
			String type, String btn2) {
		this.activity = activity;
		this.type = type;
		this.btn2 = btn2;
	}

	private final String type;
	private final String btn2;

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			if (type.equals("1")) {
				activity.sendType.setText(btn2);
				// For physical goods and ticket agency, no refund is forced, the refund row is
				// locked and the support layout is hidden.
				if (activity.sendType.getText().equals("实物") || activity.sendType.getText().equals("票务代理")) {
					activity.refund_tv.setText("不支持退款");
					activity.refund_ll.setClickable(false);	
					activity.supportLayout.setVisibility(View.INVISIBLE);

				}				
			} else {
				activity.refund_tv.setText(btn2);
				// Support shows only for a consumer-code send type with this refund choice.
				if ((activity.sendType.getText().equals("消费码"))&&(activity.refund_tv.getText().equals("过期自动退"))) {

					activity.supportLayout.setVisibility(View.VISIBLE);

				}	

			}
			activity.pWindow.dismiss();
		}

	}
}
