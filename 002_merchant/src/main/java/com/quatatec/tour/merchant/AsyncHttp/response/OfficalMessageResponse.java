/*
 * Wraps a list of OfficalMessageModel entries under data, on top of what BaseResponse carries. The
 * list is null until setData is called.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.OfficalMessageModel;

import java.util.List;

public class OfficalMessageResponse extends BaseResponse {

    private List<OfficalMessageModel> data;

    public List<OfficalMessageModel> getData() {
        return data;
    }

    public void setData(List<OfficalMessageModel> data) {
        this.data = data;
    }

}
