/*
 * Wraps a list of RecommenedListModel entries under data, on top of what BaseResponse carries. The
 * list stays null until setData is called.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.RecommenedListModel;

import java.util.List;

public class RecommenedListResponse extends BaseResponse {

    private List<RecommenedListModel> data;

    public List<RecommenedListModel> getData() {
        return data;
    }

    public void setData(List<RecommenedListModel> data) {
        this.data = data;
    }

}
