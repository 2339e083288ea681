/*
 * Plain data holder, not extending BaseRequest, that pairs two strings, res and msg, with a
 * GetBankStateModel payload.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.model.GetBankStateModel;

public class IsorNoCreateBankRequest {


    private String res;
    private String msg;
    /**
     * Stays null until setData is called, and nothing here validates res or msg against it.
     */
    private GetBankStateModel data;

    public String getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }

    public GetBankStateModel getData() {
        return data;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(GetBankStateModel data) {
        this.data = data;
    }

}
