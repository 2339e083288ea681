package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class RemoveRowThreeListener implements View.OnClickListener {
   final GoodStyleActivity this$0;

   RemoveRowThreeListener(GoodStyleActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onClick(View v) {
      // Deletes row three. It is hidden with View.GONE, and showThree false drops it from submit.
      // additem becomes visible again and the row's fields are cleared.
      this.this$0.layoutThree.setVisibility(8);
      this.this$0.showThree = false;
      this.this$0.additem.setVisibility(0);
      this.this$0.goodStyleModelThree.getAttr_goodsnumber().setText("");
      this.this$0.goodStyleModelThree.getAttr_goodsprice().setText("");
      this.this$0.goodStyleModelThree.getAttr_marketprice().setText("");
      this.this$0.goodStyleModelThree.getAttr_name().setText("");
      this.this$0.changeButton();
   }
}
