/*
 * Request holder extending BaseRequest with two string fields, day and shopid, each set and read
 * through a plain getter and setter.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class ProfitRequest extends BaseRequest{

    private String day;
    private String shopid;

    public String getDay() {
        return day;
    }

    public String getShopid() {
        return shopid;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
