/*
 * Request holder extending BaseRequest with one string field, bususerid, set and read through
 * plain accessors.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class GetPicRequest extends BaseRequest{

    private String bususerid;

    public String getBususerid() {
        return bususerid;
    }

    public void setBususerid(String bususerid) {
        this.bususerid = bususerid;
    }
}
