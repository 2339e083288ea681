/*
 * Holds one list of CheckCodeHistoryModel entries under data, plus allpage and count, on top of
 * what BaseResponse carries.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.CheckCodeHistoryModel;

import java.util.List;

public class CheckCodeHistoryResponse extends BaseResponse {

    /**
     * allpage is an int and reads 0 when never set. count is a String and reads null, so any
     * arithmetic on count needs parsing first.
     */
    private int allpage;
    private String count;
    private List<CheckCodeHistoryModel> data;

    public int getAllpage() {
        return allpage;
    }

    public String getCount() {
        return count;
    }

    public List<CheckCodeHistoryModel> getData() {
        return data;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData(List<CheckCodeHistoryModel> data) {
        this.data = data;
    }

}
