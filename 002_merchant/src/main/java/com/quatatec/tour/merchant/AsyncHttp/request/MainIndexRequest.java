/*
 * Request holder extending BaseRequest that carries one string, shopid, through a plain getter and
 * setter.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class MainIndexRequest extends BaseRequest{

    private String shopid;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
