/*
 * Request holder extending BaseRequest with an int p and strings day and shopid, read and written
 * by plain accessors.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class ProfitNewRequest extends BaseRequest {

    /**
     * Primitive int, so it stays 0 until setP is called.
     */
    private int p;
    private String day;
    private String shopid;

    public int getP() {
        return p;
    }

    public String getDay() {
        return day;
    }

    public String getShopid() {
        return shopid;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
