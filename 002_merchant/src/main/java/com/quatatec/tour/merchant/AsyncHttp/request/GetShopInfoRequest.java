/*
 * Request holder extending BaseRequest that carries two string identifiers, id and shopid, each
 * with a plain getter and setter and no validation.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class GetShopInfoRequest extends BaseRequest {

    private String id;
    private String shopid;

    public String getId() {
        return id;
    }

    public String getShopid() {
        return shopid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
