/*
 * Request holder extending BaseRequest with string keyword and type and int page and shopid, each
 * stored and returned by plain accessors.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class OrderManagementRequest  extends BaseRequest{

    private String keyword;
    private int page;
    /**
     * Typed int here, while other request classes in this package keep shopid as a String, so
     * callers must pass a number.
     */
    private int shopid;
    private String type;

    public String getKeyword() {
        return keyword;
    }

    public int getPage() {
        return page;
    }

    public int getShopid() {
        return shopid;
    }

    public String getType() {
        return type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
