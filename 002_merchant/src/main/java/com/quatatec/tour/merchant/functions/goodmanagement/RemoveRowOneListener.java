package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;

class RemoveRowOneListener implements View.OnClickListener {
   final GoodStyleActivity this$0;

   RemoveRowOneListener(GoodStyleActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onClick(View v) {
      // Deletes row one. 8 is View.GONE, and showOne false keeps submit from reading it. additem
      // is made VISIBLE (0) and the four fields are cleared.
      this.this$0.layoutOne.setVisibility(8);
      this.this$0.showOne = false;
      this.this$0.additem.setVisibility(0);
      this.this$0.goodStyleModel.getAttr_goodsnumber().setText("");
      this.this$0.goodStyleModel.getAttr_goodsprice().setText("");
      this.this$0.goodStyleModel.getAttr_marketprice().setText("");
      this.this$0.goodStyleModel.getAttr_name().setText("");
      this.this$0.changeButton();
   }
}
