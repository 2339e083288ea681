/*
 * Removes the third style row: it hides layoutThree, clears showThree so the submit listener skips
 * goodStyleModels index 2, shows additem again, empties that row's four fields through
 * goodStyleModelThree, then calls changeButton.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class RemoveRowThreeListener implements View.OnClickListener {
   final GoodStyleActivity activity;

   RemoveRowThreeListener(GoodStyleActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.layoutThree.setVisibility(View.GONE);
      activity.showThree = false;
      activity.additem.setVisibility(View.VISIBLE);
      activity.goodStyleModelThree.getAttr_goodsnumber().setText("");
      activity.goodStyleModelThree.getAttr_goodsprice().setText("");
      activity.goodStyleModelThree.getAttr_marketprice().setText("");
      activity.goodStyleModelThree.getAttr_name().setText("");
      activity.changeButton();
   }
}
