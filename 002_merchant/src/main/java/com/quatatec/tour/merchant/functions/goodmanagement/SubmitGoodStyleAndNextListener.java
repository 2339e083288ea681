/*
 * Turns the goods style rows the merchant has left visible into one JSON payload and hands it to
 * the activity for upload. The five show flags on the activity decide which entries of
 * activity.goodStyleModels are read: index 0 for showOne through index 4 for showFive. Each
 * visible row is checked in row order, and the first failed check shows a toast and returns, so
 * nothing is stored or sent. Only after every visible row passes does it write jsonResult and
 * build a fresh AddGoodsSencondRequest. It then calls commitData if checkNumberMax allows.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.util.Log;
import android.view.View;

import com.quatatec.tour.merchant.AsyncHttp.request.AddGoodsSencondRequest;
import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own; everything it reads or writes lives on the activity it was given.
 */
class SubmitGoodStyleAndNextListener implements View.OnClickListener {
   final GoodStyleActivity activity;

   SubmitGoodStyleAndNextListener(GoodStyleActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // When ClickGuard.isRapidClick returns true the tap does nothing at all.
      if(!ClickGuard.isRapidClick()) {
         // With activityType 1 at least one row must be visible, and the toast points the user to
         // the skip button instead. For any other activityType, zero visible rows falls through
         // and sends a payload whose goods_attr is an empty array.
         if(activity.activityType == 1 && !activity.showTwo && !activity.showOne && !activity.showThree && !activity.showFour && !activity.showFive) {
            ToastUtil.showToast(activity, "请添加商品类型，若无需添加请点击跳过");
         } else {
            // Rows are appended in order one to five and hidden rows are skipped, so array
            // positions are compact. With only rows one and three visible the array has two
            // entries: row one at 0 and row three at 1.
            JSONArray jsonArray = new JSONArray();
            // Row checks run in a fixed order: name, market price, current price, stock. A failure
            // returns from onClick and discards any rows already built, so the user fixes one
            // problem per tap.
            if(activity.showOne) {
               JSONObject attrOne = new JSONObject();

               try {
                  // The blank check uses the trimmed text, so a name made only of spaces is
                  // rejected.
                  if(activity.goodStyleModels.get(0).getAttr_name().getText().toString().trim().equals("")) {
                     ToastUtil.showToast(activity, "名称不能为空，若无需添加请点击跳过");
                     return;
                  }

                  // Market price must be neither empty nor the exact string 0 after trimming. The
                  // test is on text, not on a number: " 0 " trims to 0 and fails, while 0.0 or 00
                  // passes.
                  if(!activity.goodStyleModels.get(0).getAttr_marketprice().getText().toString().trim().equals("0") && !activity.goodStyleModels.get(0).getAttr_marketprice().getText().toString().trim().equals("")) {
                     // Current price gets the same text test as market price, and the else branch
                     // below handles its failure.
                     if(!activity.goodStyleModels.get(0).getAttr_goodsprice().getText().toString().trim().equals("") && !activity.goodStyleModels.get(0).getAttr_goodsprice().getText().toString().trim().equals("0")) {
                        // Stock is checked for empty and for exact 0 in two steps that show the
                        // same toast; as with the prices, 00 would pass.
                        if(activity.goodStyleModels.get(0).getAttr_goodsnumber().getText().toString().trim().equals("")) {
                           ToastUtil.showToast(activity, "请添加库存");
                           return;
                        }

                        if(activity.goodStyleModels.get(0).getAttr_goodsnumber().getText().toString().trim().equals("0")) {
                           ToastUtil.showToast(activity, "请添加库存");
                           return;
                        }

                        // Stored values are the raw field text, not the trimmed text used by the
                        // checks, so surrounding spaces reach the payload.
                        attrOne.put("attr_name", activity.goodStyleModels.get(0).getAttr_name().getText().toString());
                        attrOne.put("attr_marketprice", activity.goodStyleModels.get(0).getAttr_marketprice().getText().toString());
                        attrOne.put("attr_goodsprice", activity.goodStyleModels.get(0).getAttr_goodsprice().getText().toString());
                        attrOne.put("attr_goodsnumber", activity.goodStyleModels.get(0).getAttr_goodsnumber().getText().toString());
                     } else {
                        ToastUtil.showToast(activity, "请添加现价");
                        return;
                     }
                  } else {
                     ToastUtil.showToast(activity, "请添加市场价");
                     return;
                  }
               } catch (JSONException e) {
                  // On a JSONException the stack trace is printed, and the object is still
                  // appended below with whatever keys were put before the throw.
                  e.printStackTrace();
               }

               jsonArray.put(attrOne);
            }

            // Rows two to five repeat row one's checks and keys exactly, reading goodStyleModels
            // at indexes 1 to 4, so the five blocks only stay consistent if all of them are edited
            // together.
            if(activity.showTwo) {
               JSONObject attrTwo = new JSONObject();

               try {
                  if(activity.goodStyleModels.get(1).getAttr_name().getText().toString().trim().equals("")) {
                     ToastUtil.showToast(activity, "名称不能为空，若无需添加请点击跳过");
                     return;
                  }

                  if(!activity.goodStyleModels.get(1).getAttr_marketprice().getText().toString().trim().equals("0") && !activity.goodStyleModels.get(1).getAttr_marketprice().getText().toString().trim().equals("")) {
                     if(!activity.goodStyleModels.get(1).getAttr_goodsprice().getText().toString().trim().equals("") && !activity.goodStyleModels.get(1).getAttr_goodsprice().getText().toString().trim().equals("0")) {
                        if(activity.goodStyleModels.get(1).getAttr_goodsnumber().getText().toString().trim().equals("")) {
                           ToastUtil.showToast(activity, "请添加库存");
                           return;
                        }

                        if(activity.goodStyleModels.get(1).getAttr_goodsnumber().getText().toString().trim().equals("0")) {
                           ToastUtil.showToast(activity, "请添加库存");
                           return;
                        }

                        attrTwo.put("attr_name", activity.goodStyleModels.get(1).getAttr_name().getText().toString());
                        attrTwo.put("attr_marketprice", activity.goodStyleModels.get(1).getAttr_marketprice().getText().toString());
                        attrTwo.put("attr_goodsprice", activity.goodStyleModels.get(1).getAttr_goodsprice().getText().toString());
                        attrTwo.put("attr_goodsnumber", activity.goodStyleModels.get(1).getAttr_goodsnumber().getText().toString());
                     } else {
                        ToastUtil.showToast(activity, "请添加现价");
                        return;
                     }
                  } else {
                     ToastUtil.showToast(activity, "请添加市场价");
                     return;
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               jsonArray.put(attrTwo);
            }

            // Row three reads goodStyleModels index 2 and is included only while showThree is
            // true.
            if(activity.showThree) {
               JSONObject attrThree = new JSONObject();

               try {
                  if(activity.goodStyleModels.get(2).getAttr_name().getText().toString().trim().equals("")) {
                     ToastUtil.showToast(activity, "名称不能为空，若无需添加请点击跳过");
                     return;
                  }

                  if(!activity.goodStyleModels.get(2).getAttr_marketprice().getText().toString().trim().equals("0") && !activity.goodStyleModels.get(2).getAttr_marketprice().getText().toString().trim().equals("")) {
                     if(!activity.goodStyleModels.get(2).getAttr_goodsprice().getText().toString().trim().equals("") && !activity.goodStyleModels.get(2).getAttr_goodsprice().getText().toString().trim().equals("0")) {
                        if(activity.goodStyleModels.get(2).getAttr_goodsnumber().getText().toString().trim().equals("")) {
                           ToastUtil.showToast(activity, "请添加库存");
                           return;
                        }

                        if(activity.goodStyleModels.get(2).getAttr_goodsnumber().getText().toString().trim().equals("0")) {
                           ToastUtil.showToast(activity, "请添加库存");
                           return;
                        }

                        attrThree.put("attr_name", activity.goodStyleModels.get(2).getAttr_name().getText().toString());
                        attrThree.put("attr_marketprice", activity.goodStyleModels.get(2).getAttr_marketprice().getText().toString());
                        attrThree.put("attr_goodsprice", activity.goodStyleModels.get(2).getAttr_goodsprice().getText().toString());
                        attrThree.put("attr_goodsnumber", activity.goodStyleModels.get(2).getAttr_goodsnumber().getText().toString());
                     } else {
                        ToastUtil.showToast(activity, "请添加现价");
                        return;
                     }
                  } else {
                     ToastUtil.showToast(activity, "请添加市场价");
                     return;
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               jsonArray.put(attrThree);
            }

            // Row four reads goodStyleModels index 3 and is included only while showFour is true.
            if(activity.showFour) {
               JSONObject attrFour = new JSONObject();

               try {
                  if(activity.goodStyleModels.get(3).getAttr_name().getText().toString().trim().equals("")) {
                     ToastUtil.showToast(activity, "名称不能为空，若无需添加请点击跳过");
                     return;
                  }

                  if(!activity.goodStyleModels.get(3).getAttr_marketprice().getText().toString().trim().equals("0") && !activity.goodStyleModels.get(3).getAttr_marketprice().getText().toString().trim().equals("")) {
                     if(!activity.goodStyleModels.get(3).getAttr_goodsprice().getText().toString().trim().equals("") && !activity.goodStyleModels.get(3).getAttr_goodsprice().getText().toString().trim().equals("0")) {
                        if(activity.goodStyleModels.get(3).getAttr_goodsnumber().getText().toString().trim().equals("")) {
                           ToastUtil.showToast(activity, "请添加库存");
                           return;
                        }

                        if(activity.goodStyleModels.get(3).getAttr_goodsnumber().getText().toString().trim().equals("0")) {
                           ToastUtil.showToast(activity, "请添加库存");
                           return;
                        }

                        attrFour.put("attr_name", activity.goodStyleModels.get(3).getAttr_name().getText().toString());
                        attrFour.put("attr_marketprice", activity.goodStyleModels.get(3).getAttr_marketprice().getText().toString());
                        attrFour.put("attr_goodsprice", activity.goodStyleModels.get(3).getAttr_goodsprice().getText().toString());
                        attrFour.put("attr_goodsnumber", activity.goodStyleModels.get(3).getAttr_goodsnumber().getText().toString());
                     } else {
                        ToastUtil.showToast(activity, "请添加现价");
                        return;
                     }
                  } else {
                     ToastUtil.showToast(activity, "请添加市场价");
                     return;
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               jsonArray.put(attrFour);
            }

            // Row five is the last one read. goodStyleModels must hold at least five entries
            // whenever showFive is true, or get(4) throws.
            if(activity.showFive) {
               JSONObject attrFive = new JSONObject();

               try {
                  if(activity.goodStyleModels.get(4).getAttr_name().getText().toString().trim().equals("")) {
                     ToastUtil.showToast(activity, "名称不能为空，若无需添加请点击跳过");
                     return;
                  }

                  if(!activity.goodStyleModels.get(4).getAttr_marketprice().getText().toString().trim().equals("0") && !activity.goodStyleModels.get(4).getAttr_marketprice().getText().toString().trim().equals("")) {
                     if(!activity.goodStyleModels.get(4).getAttr_goodsprice().getText().toString().trim().equals("") && !activity.goodStyleModels.get(4).getAttr_goodsprice().getText().toString().trim().equals("0")) {
                        if(activity.goodStyleModels.get(4).getAttr_goodsnumber().getText().toString().trim().equals("")) {
                           ToastUtil.showToast(activity, "请添加库存");
                           return;
                        }

                        if(activity.goodStyleModels.get(4).getAttr_goodsnumber().getText().toString().trim().equals("0")) {
                           ToastUtil.showToast(activity, "请添加库存");
                           return;
                        }

                        attrFive.put("attr_name", activity.goodStyleModels.get(4).getAttr_name().getText().toString());
                        attrFive.put("attr_marketprice", activity.goodStyleModels.get(4).getAttr_marketprice().getText().toString());
                        attrFive.put("attr_goodsprice", activity.goodStyleModels.get(4).getAttr_goodsprice().getText().toString());
                        attrFive.put("attr_goodsnumber", activity.goodStyleModels.get(4).getAttr_goodsnumber().getText().toString());
                     } else {
                        ToastUtil.showToast(activity, "请添加现价");
                        return;
                     }
                  } else {
                     ToastUtil.showToast(activity, "请添加市场价");
                     return;
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               jsonArray.put(attrFive);
            }

            // Logs the array of rows that passed, before the goods id wrapper is added.
            Log.v("TAG", "jsonArray----->" + jsonArray.toString());
            // The final payload has two keys: attr_goodsid from activity.goodsid, and goods_attr
            // holding the row array, shaped like {"attr_goodsid":...,
            // "goods_attr":[{"attr_name":...}]}.
            JSONObject result = new JSONObject();

            try {
               result.put("attr_goodsid", activity.goodsid);
               result.put("goods_attr", jsonArray);
            } catch (JSONException e) {
               e.printStackTrace();
            }

            // jsonResult and addGoodsSencondRequest are replaced on every tap that passes
            // validation, before the stock limit check. They therefore hold the new payload even
            // when that check then blocks the commit.
            activity.jsonResult = result.toString();
            activity.addGoodsSencondRequest = new AddGoodsSencondRequest();
            activity.addGoodsSencondRequest.setParam(activity.jsonResult);
            // checkNumberMax is asked only after the request is prepared. When it returns false, a
            // toast saying the summed stock of the types must be below 9999 is shown and
            // commitData is not called.
            if(!activity.checkNumberMax()) {
               ToastUtil.showToast(activity, "类型的库存总和应小于9999");
            } else {
               // commitData is called with no arguments, after jsonResult and
               // addGoodsSencondRequest have both been set.
               activity.commitData();
            }

         }
      }
   }
}
