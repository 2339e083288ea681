/*
 * Carries an int result code and a timetemp value kept as a String, so any numeric use of timetemp
 * needs parsing by the caller.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class GetTimetempResponse extends BaseRequest {

    private int res;
    private String timetemp;

    public int getRes() {
        return res;
    }

    public String getTimetemp() {
        return timetemp;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setTimetemp(String timetemp) {
        this.timetemp = timetemp;
    }
}
