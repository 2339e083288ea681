/*
 * Applies the third choice of a shared popup: type "1" writes btn3 into sendType, any other type
 * writes it into refund_tv, then refund_ll and supportLayout are adjusted from the two texts and
 * the popup closes.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodSendTypeThirdClickListener implements View.OnClickListener {
	
	final GoodManagementHandleActivity activity;
	
	GoodSendTypeThirdClickListener(GoodManagementHandleActivity activity,
			String type, String btn3) {
		this.activity = activity;
		this.type = type;
		this.btn3 = btn3;
	}

	private final String type;
	private final String btn3;

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isRapidClick()) {
			if (type.equals("1")) {
				// Unlike the first option, picking 消费码 here does not make refund_ll clickable or
				// show supportLayout.
				activity.sendType.setText(btn3);
				// Same rule as the other options: 实物 and 票务代理 force 不支持退款 and lock the refund row.
				if (activity.sendType.getText().equals("实物") || activity.sendType.getText().equals("票务代理")) {
					activity.refund_tv.setText("不支持退款");
					activity.refund_ll.setClickable(false);	
					activity.supportLayout.setVisibility(View.INVISIBLE);

				}					
			} else {
				activity.refund_tv.setText(btn3);
				// With 消费码, picking 不支持退款 hides supportLayout.
				if ((activity.sendType.getText().equals("消费码"))&&(activity.refund_tv.getText().equals("不支持退款"))) {

					activity.supportLayout.setVisibility(View.INVISIBLE);

				}	

			}
			// pWindow is dismissed but not cleared, so it must be non-null when this is tapped.
			activity.pWindow.dismiss();
		}

	}
}
