package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class RemoveRowOneListener implements View.OnClickListener {
   final GoodStyleActivity activity;

   RemoveRowOneListener(GoodStyleActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Deletes row one. 8 is View.GONE, and showOne false keeps submit from reading it. additem
      // is made VISIBLE (0) and the four fields are cleared.
      activity.layoutOne.setVisibility(8);
      activity.showOne = false;
      activity.additem.setVisibility(0);
      activity.goodStyleModel.getAttr_goodsnumber().setText("");
      activity.goodStyleModel.getAttr_goodsprice().setText("");
      activity.goodStyleModel.getAttr_marketprice().setText("");
      activity.goodStyleModel.getAttr_name().setText("");
      activity.changeButton();
   }
}
