/*
 * Wraps a list of OrderManagementModel entries under data, on top of what BaseResponse carries.
 * The list stays null until setData runs.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.OrderManagementModel;

import java.util.List;

public class OrderManagementResponse extends BaseResponse {

    private List<OrderManagementModel> data;

    public List<OrderManagementModel> getData() {
        return data;
    }

    public void setData(List<OrderManagementModel> data) {
        this.data = data;
    }

}
