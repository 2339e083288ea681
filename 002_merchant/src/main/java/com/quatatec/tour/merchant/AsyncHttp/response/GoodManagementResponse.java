/*
 * Holds the GoodManagementModel entries under data, together with an int p and two counts,
 * countnum and totalnum, on top of what BaseResponse carries.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.GoodManagementModel;

import java.util.List;

public class GoodManagementResponse extends BaseResponse {

    /**
     * countnum and totalnum are Strings, so comparing or summing them needs parsing. p is an int
     * and reads 0 when unset.
     */
    private String countnum;
    private int p;
    private String totalnum;
    private List<GoodManagementModel> data;

    public String getCountnum() {
        return countnum;
    }

    public List<GoodManagementModel> getData() {
        return data;
    }

    public int getP() {
        return p;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setCountnum(String countnum) {
        this.countnum = countnum;
    }

    public void setData(List<GoodManagementModel> data) {
        this.data = data;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }
}
