/*
 * Lets the merchant skip the style step. Unless ClickGuard.isRapidClick returns true, it opens
 * GoodSpecificActivity with sentactivityType under the extra key activityTag, plays the
 * activity_in and activity_out transition, and finishes this activity so Back does not return to
 * it.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.content.Intent;
import android.view.View;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ClickGuard;

class SkipGoodStyleListener implements View.OnClickListener {
   final GoodStyleActivity activity;

   SkipGoodStyleListener(GoodStyleActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if(!ClickGuard.isRapidClick()) {
         Intent intent = new Intent();
         intent.setClass(activity, GoodSpecificActivity.class);
         intent.putExtra("activityTag", activity.sentactivityType);
         activity.startActivity(intent);
         activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
         activity.finish();
      }
   }
}
