/*
 * Request holder extending BaseRequest with string shopid and usertype plus an int type, each
 * stored and returned by plain accessors.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class MessageRequest extends BaseRequest {

    private String shopid;
    /**
     * Primitive int, so it reads as 0 when never set, while the two strings read as null.
     */
    private int type;
    private String usertype;

    public String getShopid() {
        return shopid;
    }

    public int getType() {
        return type;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
