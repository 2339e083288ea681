/*
 * Mutable request holder extending BaseRequest with four string fields and one int field, each
 * exposed by a plain getter and setter. Nothing is checked or defaulted, so callers must set every
 * value they need before the request is used.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class GoodManagementRequest extends BaseRequest {

    private String catid;
    private String descOrAsc;
    private String orderBy;
    /**
     * Primitive int, so a p that was never set reads as 0 rather than null, unlike the string
     * fields.
     */
    private int p;
    private String shopId;

    public String getCatid() {
        return catid;
    }

    public String getDescOrAsc() {
        return descOrAsc;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public int getP() {
        return p;
    }

    public String getShopId() {
        return shopId;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setDescOrAsc(String descOrAsc) {
        this.descOrAsc = descOrAsc;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
