package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.GoodInfoModel;

public class GoodAdminInfoResponse extends BaseResponse {

    /**
     * One GoodInfoModel, not a list, and it is null until set.
     */
    private GoodInfoModel data;

    public GoodInfoModel getData() {
        return data;
    }

    public void setData(GoodInfoModel data) {
        this.data = data;
    }
}
