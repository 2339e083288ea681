/*
 * Reveals one more style entry row on each click of the add button, up to five, and hides the
 * button once all five are shown. The five show flags on the activity record which rows are
 * visible; they are shared with the handler that fills rows from the server.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.ToastUtil;

class GoodStyleAddClickListener implements View.OnClickListener {
	final GoodStyleActivity activity;

	GoodStyleAddClickListener(final GoodStyleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ClickGuard.isRapidClick()) {
			return;
		}
		// 修改模式下未进入编辑状态时不允许添加
		if (activity.activityType == 2 && !activity.isModity) {
			ToastUtil.show(activity, "请在编辑状态下进行操作");
		}
		else {
			// The first hidden row in order is revealed, so if rows one and two are shown, the
			// click reveals row three.
			if (!activity.showOne) {
				activity.layoutOne.setVisibility(View.VISIBLE);
				activity.showOne = true;
			} else if (!activity.showTwo) {
				activity.layoutTwo.setVisibility(View.VISIBLE);
				activity.showTwo = true;
			} else if (!activity.showThree) {
				activity.layoutThree.setVisibility(View.VISIBLE);
				activity.showThree = true;
			} else if (!activity.showFour) {
				activity.layoutFour.setVisibility(View.VISIBLE);
				activity.showFour = true;
			} else if (!activity.showFive) {
				activity.layoutFive.setVisibility(View.VISIBLE);
				activity.showFive = true;
			}
			if (activity.showFive && activity.showFour
					&& activity.showOne && activity.showTwo
					&& activity.showThree) {
				ToastUtil.show(activity, "最多可以添加五个商品类型");
				activity.additem.setVisibility(View.GONE);
			}
		}
	}
}
