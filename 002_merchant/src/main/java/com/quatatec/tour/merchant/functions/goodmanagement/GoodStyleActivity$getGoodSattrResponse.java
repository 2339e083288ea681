package com.quatatec.tour.merchant.functions.goodmanagement;

import com.quatatec.tour.merchant.model.GetGoodSattrModel;

import java.util.List;

/**
 * Holds res, msg and the attr list of a style query reply. attr stays null until set, so check it
 * before iterating.
 */
class GoodStyleActivity$getGoodSattrResponse {
   private String res;
   private String msg;
   private List<GetGoodSattrModel> attr;

   public List<GetGoodSattrModel> getAttr() {
      return this.attr;
   }

   public String getMsg() {
      return this.msg;
   }

   public String getRes() {
      return this.res;
   }

   public void setAttr(List<GetGoodSattrModel> attr) {
      this.attr = attr;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

   public void setRes(String res) {
      this.res = res;
   }
}
