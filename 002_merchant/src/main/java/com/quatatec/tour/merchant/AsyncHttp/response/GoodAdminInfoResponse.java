/*
 * Wraps one GoodInfoModel under data plus an int status, on top of what BaseResponse carries. data
 * stays null until setData is called.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.GoodInfoModel;

public class GoodAdminInfoResponse extends BaseResponse {

    private GoodInfoModel data;
    /**
     * 1 = ok, as the envelope's status.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public GoodInfoModel getData() {
        return data;
    }

    public void setData(GoodInfoModel data) {
        this.data = data;
    }
}
