package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.view.View;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ClickGuard;

class SkipGoodStyleListener implements View.OnClickListener {
   final GoodStyleActivity this$0;

   SkipGoodStyleListener(GoodStyleActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onClick(View v) {
      // Skip button: opens GoodSpecificActivity with sentactivityType as "activityTag", then
      // finishes this screen so back does not return here.
      if(!ClickGuard.isRapidClick()) {
         Intent intent = new Intent();
         intent.setClass(this.this$0, GoodSpecificActivity.class);
         intent.putExtra("activityTag", this.this$0.sentactivityType);
         this.this$0.startActivity(intent);
         this.this$0.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
         this.this$0.finish();
      }
   }
}
