/*
 * Validates the shown product-style rows of GoodStyleActivity on a submit click and packs them
 * into one JSON string for the activity. Five blocks each map a flag to a fixed list index, from
 * showOne with goodStyleModels index 0 through showFive with index 4. Each block reads that row's
 * edit fields and appends one object to a shared JSONArray. The first failing field shows a toast
 * and returns, so nothing is stored or sent. On success the JSON goes to activity.jsonResult and a
 * new AddGoodsSencondRequest, and upDataAttr runs only if checkNumberMax returns true.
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
 *
 * @description: 点击提交按钮监听事件
 */
class SubmitGoodStyleListener implements View.OnClickListener {
    /**
     * Shared activity whose show flags, row list, goodsid and request fields are all read or
     * written by onClick; the listener holds no other state.
     */
    final GoodStyleActivity activity;

    SubmitGoodStyleListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The whole submission is skipped when ClickGuard.isRapidClick() returns true, so a quick
        // second tap builds and sends nothing.
        if (!ClickGuard.isRapidClick()) {
            // Gets one object per shown row in row order; hidden rows leave no entry, so with only
            // rows one and three shown it holds two objects, from indexes 0 and 2.
            JSONArray jsonArray = new JSONArray();
            // Row one reads index 0 of goodStyleModels; the list must hold an entry at every index
            // whose flag is set, or get throws.
            if (activity.showOne) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Checks run in the fixed order name, market price, current price, stock, and
                    // only the first failure is reported; a name made only of spaces trims to
                    // empty and fails.
                    if (activity.goodStyleModels.get(0).getAttr_name().getText()
                            .toString().trim().equals("")) {
                        ToastUtil.show(activity, "名称不能为空");
                        // Returning drops the whole click, including any rows already put into
                        // jsonArray, so a bad field in row three also discards rows one and two.
                        return;
                    } else if (activity.goodStyleModels.get(0)
                            .getAttr_marketprice().getText().toString().trim()
                            .equals("0")
                            || activity.goodStyleModels.get(0)
                            .getAttr_marketprice().getText().toString()
                            .trim().equals("")) {
                        // Prices are compared as text after trim, so only an empty field or a
                        // literal "0" is rejected here; " 0 " fails, but "0.0", "00" or "-5" pass.
                        ToastUtil.show(activity, "请添加市场价");
                        return;
                    } else if (activity.goodStyleModels.get(0)
                            .getAttr_goodsprice().getText().toString().trim()
                            .equals("")
                            || activity.goodStyleModels.get(0)
                            .getAttr_goodsprice().getText().toString()
                            .trim().equals("0")) {
                        // Current price follows the same text rule as market price, and nothing
                        // compares the two, so a current price above the market price is accepted.
                        ToastUtil.show(activity, "请添加现价");
                        return;
                    } else if (activity.goodStyleModels.get(0)
                            .getAttr_goodsnumber().getText().toString().trim()
                            .equals("")
                            || activity.goodStyleModels.get(0)
                            .getAttr_goodsnumber().getText().toString()
                            .trim().equals("0")) {
                        // Stock uses the same rule: empty or "0" is rejected, while "5" or "abc"
                        // pass and are sent as text, not as a number.
                        ToastUtil.show(activity, "请添加库存");
                        return;
                    } else {
                        // The values put below are the raw field text without trim, so " 12 " is
                        // sent with its spaces even though it passed the check as "12"; attr_id
                        // comes from the row model, not from a field.
                        jsonObject.put("attr_id", activity.goodStyleModels.get(0).getAttr_id());
                        jsonObject.put("attr_name", activity.goodStyleModels.get(0)
                                .getAttr_name().getText().toString());
                        jsonObject.put("attr_marketprice", activity.goodStyleModels
                                .get(0).getAttr_marketprice().getText().toString());
                        jsonObject.put("attr_goodsprice", activity.goodStyleModels
                                .get(0).getAttr_goodsprice().getText().toString());
                        jsonObject.put("attr_goodsnumber", activity.goodStyleModels
                                .get(0).getAttr_goodsnumber().getText().toString());
                    }
                } catch (JSONException e) {
                    // A JSONException only prints a trace; the object, perhaps lacking later keys,
                    // is still appended below.
                    e.printStackTrace();
                }

                // Reached only when all four checks passed for this row, since every failing
                // branch returns before it.
                jsonArray.put(jsonObject);
            }

            // Row two repeats row one's checks and keys on index 1; the five blocks differ only in
            // flag and index, so a change to one must be made to all five.
            if (activity.showTwo) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The same name check against index 1; its message matches row one's, so the
                    // toast does not tell which row failed.
                    if (activity.goodStyleModels.get(1).getAttr_name().getText()
                            .toString().trim().equals("")) {
                        ToastUtil.show(activity, "名称不能为空");
                        return;
                    } else if (activity.goodStyleModels.get(1)
                            .getAttr_marketprice().getText().toString().trim()
                            .equals("0")
                            || activity.goodStyleModels.get(1)
                            .getAttr_marketprice().getText().toString()
                            .trim().equals("")) {
                        ToastUtil.show(activity, "请添加市场价");
                        return;
                    } else if (activity.goodStyleModels.get(1)
                            .getAttr_goodsprice().getText().toString().trim()
                            .equals("")
                            || activity.goodStyleModels.get(1)
                            .getAttr_goodsprice().getText().toString()
                            .trim().equals("0")) {
                        ToastUtil.show(activity, "请添加现价");
                        return;
                    } else if (activity.goodStyleModels.get(1)
                            .getAttr_goodsnumber().getText().toString().trim()
                            .equals("")
                            || activity.goodStyleModels.get(1)
                            .getAttr_goodsnumber().getText().toString()
                            .trim().equals("0")) {
                        ToastUtil.show(activity, "请添加库存");
                        return;
                    } else {
                        jsonObject.put("attr_id", activity.goodStyleModels.get(1).getAttr_id());
                        jsonObject.put("attr_name", activity.goodStyleModels.get(1)
                                .getAttr_name().getText().toString());
                        jsonObject.put("attr_marketprice", activity.goodStyleModels
                                .get(1).getAttr_marketprice().getText().toString());
                        jsonObject.put("attr_goodsprice", activity.goodStyleModels
                                .get(1).getAttr_goodsprice().getText().toString());
                        jsonObject.put("attr_goodsnumber", activity.goodStyleModels
                                .get(1).getAttr_goodsnumber().getText().toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }

            // Row three, checked and packed the same way from index 2.
            if (activity.showThree) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (activity.goodStyleModels.get(2).getAttr_name().getText()
                            .toString().trim().equals("")) {
                        ToastUtil.show(activity, "名称不能为空");
                        return;
                    } else if (activity.goodStyleModels.get(2)
                            .getAttr_marketprice().getText().toString().trim()
                            .equals("0")
                            || activity.goodStyleModels.get(2)
                            .getAttr_marketprice().getText().toString()
                            .trim().equals("")) {
                        ToastUtil.show(activity, "请添加市场价");
                        return;
                    } else if (activity.goodStyleModels.get(2)
                            .getAttr_goodsprice().getText().toString().trim()
                            .equals("")
                            || activity.goodStyleModels.get(2)
                            .getAttr_goodsprice().getText().toString()
                            .trim().equals("0")) {
                        ToastUtil.show(activity, "请添加现价");
                        return;
                    } else if (activity.goodStyleModels.get(2)
                            .getAttr_goodsnumber().getText().toString().trim()
                            .equals("")
                            || activity.goodStyleModels.get(2)
                            .getAttr_goodsnumber().getText().toString()
                            .trim().equals("0")) {
                        ToastUtil.show(activity, "请添加库存");
                        return;
                    } else {
                        jsonObject.put("attr_id", activity.goodStyleModels.get(2).getAttr_id());
                        jsonObject.put("attr_name", activity.goodStyleModels.get(2)
                                .getAttr_name().getText().toString());
                        jsonObject.put("attr_marketprice", activity.goodStyleModels
                                .get(2).getAttr_marketprice().getText().toString());
                        jsonObject.put("attr_goodsprice", activity.goodStyleModels
                                .get(2).getAttr_goodsprice().getText().toString());
                        jsonObject.put("attr_goodsnumber", activity.goodStyleModels
                                .get(2).getAttr_goodsnumber().getText().toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }

            // Row four, checked and packed the same way from index 3.
            if (activity.showFour) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (activity.goodStyleModels.get(3).getAttr_name().getText()
                            .toString().trim().equals("")) {
                        ToastUtil.show(activity, "名称不能为空");
                        return;
                    } else if (activity.goodStyleModels.get(3)
                            .getAttr_marketprice().getText().toString().trim()
                            .equals("0")
                            || activity.goodStyleModels.get(3)
                            .getAttr_marketprice().getText().toString()
                            .trim().equals("")) {
                        ToastUtil.show(activity, "请添加市场价");
                        return;
                    } else if (activity.goodStyleModels.get(3)
                            .getAttr_goodsprice().getText().toString().trim()
                            .equals("")
                            || activity.goodStyleModels.get(3)
                            .getAttr_goodsprice().getText().toString()
                            .trim().equals("0")) {
                        ToastUtil.show(activity, "请添加现价");
                        return;
                    } else if (activity.goodStyleModels.get(3)
                            .getAttr_goodsnumber().getText().toString().trim()
                            .equals("")
                            || activity.goodStyleModels.get(3)
                            .getAttr_goodsnumber().getText().toString()
                            .trim().equals("0")) {
                        ToastUtil.show(activity, "请添加库存");
                        return;
                    } else {
                        jsonObject.put("attr_id", activity.goodStyleModels.get(3).getAttr_id());
                        jsonObject.put("attr_name", activity.goodStyleModels.get(3)
                                .getAttr_name().getText().toString());
                        jsonObject.put("attr_marketprice", activity.goodStyleModels
                                .get(3).getAttr_marketprice().getText().toString());
                        jsonObject.put("attr_goodsprice", activity.goodStyleModels
                                .get(3).getAttr_goodsprice().getText().toString());
                        jsonObject.put("attr_goodsnumber", activity.goodStyleModels
                                .get(3).getAttr_goodsnumber().getText().toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }

            // Row five uses index 4; if no flag is set at all, the array stays empty and the click
            // still goes on with an empty goods_attr.
            if (activity.showFive) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (activity.goodStyleModels.get(4).getAttr_name().getText()
                            .toString().trim().equals("")) {
                        ToastUtil.show(activity, "名称不能为空");
                        return;
                    } else if (activity.goodStyleModels.get(4)
                            .getAttr_marketprice().getText().toString().trim()
                            .equals("0")
                            || activity.goodStyleModels.get(4)
                            .getAttr_marketprice().getText().toString()
                            .trim().equals("")) {
                        ToastUtil.show(activity, "请添加市场价");
                        return;
                    } else if (activity.goodStyleModels.get(4)
                            .getAttr_goodsprice().getText().toString().trim()
                            .equals("")
                            || activity.goodStyleModels.get(4)
                            .getAttr_goodsprice().getText().toString()
                            .trim().equals("0")) {
                        ToastUtil.show(activity, "请添加现价");
                        return;
                    } else if (activity.goodStyleModels.get(4)
                            .getAttr_goodsnumber().getText().toString().trim()
                            .equals("")
                            || activity.goodStyleModels.get(4)
                            .getAttr_goodsnumber().getText().toString()
                            .trim().equals("0")) {
                        ToastUtil.show(activity, "请添加库存");
                        return;
                    } else {
                        jsonObject.put("attr_id", activity.goodStyleModels.get(4).getAttr_id());
                        jsonObject.put("attr_name", activity.goodStyleModels.get(4)
                                .getAttr_name().getText().toString());
                        jsonObject.put("attr_marketprice", activity.goodStyleModels
                                .get(4).getAttr_marketprice().getText().toString());
                        jsonObject.put("attr_goodsprice", activity.goodStyleModels
                                .get(4).getAttr_goodsprice().getText().toString());
                        jsonObject.put("attr_goodsnumber", activity.goodStyleModels
                                .get(4).getAttr_goodsnumber().getText().toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }

            // Logs the packed rows at verbose level under the tag "TAG" before they are wrapped.
            Log.v("TAG", "jsonArray----->" + jsonArray.toString());
            // Wraps the rows so the payload reads {"attr_goodsid": goodsid, "goods_attr":
            // [{attr_id, attr_name, attr_marketprice, attr_goodsprice, attr_goodsnumber}, ...]}.
            JSONObject jsonObjectTemp = new JSONObject();
            try {
                jsonObjectTemp.put("attr_goodsid", activity.goodsid);
                jsonObjectTemp.put("goods_attr", jsonArray);
            } catch (JSONException e) {
                // As with the rows, a failure here only prints a trace, and the possibly partial
                // object is still turned into a string below.
                e.printStackTrace();
            }
            // Written before the total check, so jsonResult holds this payload even when
            // checkNumberMax later fails.
            activity.jsonResult = jsonObjectTemp.toString();

            // A new request object replaces any earlier one on every click that gets this far, and
            // it takes the JSON string as its parameter; because it is made before checkNumberMax,
            // a failed check still leaves it assigned.
            activity.addGoodsSencondRequest = new AddGoodsSencondRequest();
            activity.addGoodsSencondRequest.setParam(activity.jsonResult);

            // checkNumberMax is the activity's own test; when it returns false, the toast about
            // the total being under 9999 is shown and upDataAttr is not called.
            if (!activity.checkNumberMax()) {
                ToastUtil.show(activity, "商品类型总和应小于9999");
                return;
            } else {
                // Editing ends only once the rows are sent; a failed check leaves it on.
                activity.isModity = false;
                // Reached only when every shown row passed its checks and checkNumberMax returned
                // true, with jsonResult and addGoodsSencondRequest already set for this click.
                activity.upDataAttr();
            }

        }

    }

}
