package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.tools.ClickGuard;

class GoodOtherActivity$2 implements View.OnClickListener {
	
	final GoodOtherActivity activity;
	
	GoodOtherActivity$2(GoodOtherActivity activity$0) {
		activity = activity$0;
	}

	@Override
	public void onClick(View v) 
	{
		if (!ClickGuard.isRapidClick()) 
		{				
			String ps  = activity.content.getText().toString();
			// Input that is only whitespace counts as empty and is refused.
			if(!ps.trim().equals("")){
				Intent intent = new Intent();
				intent.putExtra("other", ps);
				// The untrimmed text is returned under "other".
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}else{
				ToastUtil.show(activity, "请填写内容,若无需添加请点击返回");
			}
		}
	}
}
