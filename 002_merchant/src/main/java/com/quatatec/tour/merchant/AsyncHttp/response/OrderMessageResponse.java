/*
 * Wraps a list of OrderMessageModel entries under data, on top of what BaseResponse carries. The
 * list is null until set.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.OrderMessageModel;

import java.util.List;

public class OrderMessageResponse extends BaseResponse {

    private List<OrderMessageModel> data;

    public List<OrderMessageModel> getData() {
        return data;
    }

    public void setData(List<OrderMessageModel> data) {
        this.data = data;
    }

}
