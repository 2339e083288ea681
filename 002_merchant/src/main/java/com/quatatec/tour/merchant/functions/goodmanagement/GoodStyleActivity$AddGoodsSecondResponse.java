package com.quatatec.tour.merchant.functions.goodmanagement;

/**
 * Holds the res and msg strings of the reply to the second add-goods step.
 */
class GoodStyleActivity$AddGoodsSecondResponse {
   private String res;
   private String msg;

   public String getMsg() {
      return this.msg;
   }

   public String getRes() {
      return this.res;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

   public void setRes(String res) {
      this.res = res;
   }
}
