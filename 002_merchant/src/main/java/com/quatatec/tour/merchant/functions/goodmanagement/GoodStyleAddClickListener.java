package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.ToastUtil;

/**
 * Each accepted click reveals one more style row, filling rows one to five in order.
 */
class GoodStyleAddClickListener implements View.OnClickListener {
	final GoodStyleActivity this$0;

	GoodStyleAddClickListener(final GoodStyleActivity this$0) {
		super();
		this.this$0 = this$0;
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped so a single tap never reveals two rows.
		if (ClickGuard.isRapidClick()) {
			return;
		}
		// 修改模式下未进入编辑状态时不允许添加
		if (this.this$0.activityType == 2 && !this.this$0.isModity) {
			ToastUtil.show(this.this$0, "请在编辑状态下进行操作");
		}
		else {
			// The first false flag wins. Rows already shown by the attribute response are skipped.
			if (!this.this$0.showOne) {
				this.this$0.layoutOne.setVisibility(View.VISIBLE);
				this.this$0.showOne = true;
			} else if (!this.this$0.showTwo) {
				this.this$0.layoutTwo.setVisibility(View.VISIBLE);
				this.this$0.showTwo = true;
			} else if (!this.this$0.showThree) {
				this.this$0.layoutThree.setVisibility(View.VISIBLE);
				this.this$0.showThree = true;
			} else if (!this.this$0.showFour) {
				this.this$0.layoutFour.setVisibility(View.VISIBLE);
				this.this$0.showFour = true;
			} else if (!this.this$0.showFive) {
				this.this$0.layoutFive.setVisibility(View.VISIBLE);
				this.this$0.showFive = true;
			}
			// The click that reveals row five also hides the add button, so no sixth row can be
			// requested.
			if (this.this$0.showFive && this.this$0.showFour
					&& this.this$0.showOne && this.this$0.showTwo
					&& this.this$0.showThree) {
				ToastUtil.show(this.this$0, "最多可以添加五个商品类型");
				this.this$0.additem.setVisibility(View.GONE);
			}
		}
	}
}
