package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class RemoveRowOneListener implements View.OnClickListener {
   final GoodStyleActivity activity;

   RemoveRowOneListener(GoodStyleActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Deletes row one. It is hidden with View.GONE, and showOne false keeps submit from reading it.
      // additem becomes visible again and the four fields are cleared.
      activity.layoutOne.setVisibility(View.GONE);
      activity.showOne = false;
      activity.additem.setVisibility(View.VISIBLE);
      activity.goodStyleModel.getAttr_goodsnumber().setText("");
      activity.goodStyleModel.getAttr_goodsprice().setText("");
      activity.goodStyleModel.getAttr_marketprice().setText("");
      activity.goodStyleModel.getAttr_name().setText("");
      activity.changeButton();
   }
}
