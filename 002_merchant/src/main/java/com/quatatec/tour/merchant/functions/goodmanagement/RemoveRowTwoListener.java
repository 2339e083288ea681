/*
 * Removes the second style row the same way: layoutTwo goes GONE, showTwo becomes false so submit
 * skips goodStyleModels index 1, additem reappears, the name, goods price, market price and stock
 * fields are emptied, and changeButton runs.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class RemoveRowTwoListener implements View.OnClickListener {
   final GoodStyleActivity activity;

   RemoveRowTwoListener(GoodStyleActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.layoutTwo.setVisibility(View.GONE);
      activity.showTwo = false;
      activity.additem.setVisibility(View.VISIBLE);
      activity.goodStyleModelTwo.getAttr_goodsnumber().setText("");
      activity.goodStyleModelTwo.getAttr_goodsprice().setText("");
      activity.goodStyleModelTwo.getAttr_marketprice().setText("");
      activity.goodStyleModelTwo.getAttr_name().setText("");
      activity.changeButton();
   }
}
