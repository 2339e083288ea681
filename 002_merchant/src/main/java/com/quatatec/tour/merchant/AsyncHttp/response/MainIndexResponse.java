/*
 * Bundles a result code kept as a String with one MainIndexOrderInfoModel and one
 * MainIndexShopInfoModel. Each model is a single object rather than a list, and each reads null
 * until set.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;
import com.quatatec.tour.merchant.model.MainIndexOrderInfoModel;
import com.quatatec.tour.merchant.model.MainIndexShopInfoModel;

public class MainIndexResponse extends BaseRequest {

    /**
     * res is a String here, where several sibling classes use int, so checks against it compare
     * text rather than numbers.
     */
    private String res;
    private MainIndexOrderInfoModel orderInfo;
    private MainIndexShopInfoModel shopInfo;

    public MainIndexOrderInfoModel getOrderInfo() {
        return orderInfo;
    }

    public String getRes() {
        return res;
    }

    public MainIndexShopInfoModel getShopInfo() {
        return shopInfo;
    }

    public void setOrderInfo(MainIndexOrderInfoModel orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setShopInfo(MainIndexShopInfoModel shopInfo) {
        this.shopInfo = shopInfo;
    }

}
