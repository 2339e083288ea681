package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class RemoveRowTwoListener implements View.OnClickListener {
   final GoodStyleActivity this$0;

   RemoveRowTwoListener(GoodStyleActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onClick(View v) {
      // Deletes row two. It is hidden with View.GONE, and showTwo false drops it from submit.
      // additem becomes visible again and the row's fields are cleared.
      this.this$0.layoutTwo.setVisibility(8);
      this.this$0.showTwo = false;
      this.this$0.additem.setVisibility(0);
      this.this$0.goodStyleModelTwo.getAttr_goodsnumber().setText("");
      this.this$0.goodStyleModelTwo.getAttr_goodsprice().setText("");
      this.this$0.goodStyleModelTwo.getAttr_marketprice().setText("");
      this.this$0.goodStyleModelTwo.getAttr_name().setText("");
      this.this$0.changeButton();
   }
}
