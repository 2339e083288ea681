/*
 * Adds a list of GetGoodSattrModel entries, held under the name model rather than data, and a
 * message String to what BaseResponse carries.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.GetGoodSattrModel;

import java.util.List;

public class GetGoodSattrResponse extends BaseResponse {

    private List<GetGoodSattrModel> model;
    private String msg;

    public List<GetGoodSattrModel> getModel() {
        return model;
    }

    public String getMsg() {
        return msg;
    }

    public void setModel(List<GetGoodSattrModel> model) {
        this.model = model;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
