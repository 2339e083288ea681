/*
 * Request holder extending BaseRequest with a single string field, bususerid, set and read by
 * plain accessors.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class MyLevelRequest extends BaseRequest{

    private String bususerid;

    public String getBususerid() {
        return bususerid;
    }

    public void setBususerid(String bususerid) {
        this.bususerid = bususerid;
    }
}
