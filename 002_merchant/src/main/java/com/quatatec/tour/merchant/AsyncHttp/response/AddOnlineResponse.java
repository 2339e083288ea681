/*
 * Holds a result code and a message, both as Strings, on top of what BaseResponse carries. Fields
 * are filled through the two-argument constructor or the setters.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;

public class AddOnlineResponse extends BaseResponse {

    private String res;
    private String msg;

    public AddOnlineResponse() {
    }

    public AddOnlineResponse(String res, String msg) {
        this.res = res;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getRes() {
        return res;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(String res) {
        this.res = res;
    }

    @Override
    public String toString() {
        // String concatenation turns unset fields into the text null, so a default-built instance
        // prints AddOnlineResponse [res=null, msg=null].
        return "AddOnlineResponse [res=" + res + ", msg=" + msg + "]";
    }


}
