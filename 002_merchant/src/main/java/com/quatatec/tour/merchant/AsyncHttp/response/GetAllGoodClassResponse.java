/*
 * Wraps a list of GetAllGoodClassFatherModel entries under data, on top of what BaseResponse
 * carries. getData returns null until setData is called.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.GetAllGoodClassFatherModel;

import java.util.List;

public class GetAllGoodClassResponse extends BaseResponse {

    private List<GetAllGoodClassFatherModel> data;

    public List<GetAllGoodClassFatherModel> getData() {
        return data;
    }

    public void setData(List<GetAllGoodClassFatherModel> data) {
        this.data = data;
    }
}
