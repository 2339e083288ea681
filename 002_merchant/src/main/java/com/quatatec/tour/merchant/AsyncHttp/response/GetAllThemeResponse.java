/*
 * Wraps a list of GetAllThemeModel entries under data, on top of what BaseResponse carries. The
 * list stays null until setData runs.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.GetAllThemeModel;

import java.util.List;

public class GetAllThemeResponse extends BaseResponse {

    private List<GetAllThemeModel> data;

    public List<GetAllThemeModel> getData() {
        return data;
    }

    public void setData(List<GetAllThemeModel> data) {
        this.data = data;
    }
}
