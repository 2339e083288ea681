/*
 * Wraps a single GetShopInfoModel, not a list, under data, on top of what BaseResponse carries.
 * getData returns null until setData is called.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.GetShopInfoModel;

public class GetShopInfoResponse extends BaseResponse {

    private GetShopInfoModel data;

    public GetShopInfoModel getData() {
        return data;
    }

    public void setData(GetShopInfoModel data) {
        this.data = data;
    }
}
