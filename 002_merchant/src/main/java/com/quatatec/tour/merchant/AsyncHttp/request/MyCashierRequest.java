/*
 * Request holder extending BaseRequest with a single string field, shopsid, set and read by plain
 * accessors.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class MyCashierRequest extends BaseRequest{

    private String shopsid;

    public String getShopsid() {
        return shopsid;
    }

    public void setShopsid(String shopsid) {
        this.shopsid = shopsid;
    }
}
