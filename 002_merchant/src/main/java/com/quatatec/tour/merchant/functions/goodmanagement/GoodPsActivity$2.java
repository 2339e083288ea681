package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodPsActivity$2 implements View.OnClickListener {
	
	final GoodPsActivity activity;
	
	GoodPsActivity$2(GoodPsActivity activity$0) {
		activity = activity$0;
	}

	@Override
	public void onClick(View v) 
	{
		if (!ClickGuard.isRapidClick()) 
		{
			String ps = activity.content.getText().toString();
			// Input that is only whitespace counts as empty and is refused.
			if(!ps.trim().equals("")){
				Intent intent = new Intent();
				intent.putExtra("ps", ps);
				// The untrimmed text is returned under "ps".
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}else{						
				ToastUtil.show(activity, "请添加消费提示信息，若无需添加请点击返回");
			}

		}
	}
}
