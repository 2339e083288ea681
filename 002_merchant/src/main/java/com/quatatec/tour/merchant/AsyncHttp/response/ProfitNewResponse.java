/*
 * Holds the ProfitModelNew entries under data, with count, p, sumpage and total all kept as
 * Strings. Any numeric use of them, such as comparing p with sumpage, needs Integer.parseInt or
 * similar first, because as text "10" sorts before "9".
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.ProfitModelNew;

import java.util.List;

public class ProfitNewResponse extends BaseResponse {

    private String count;
    private String p;
    private String sumpage;
    private String total;
    private List<ProfitModelNew> data;

    public String getCount() {
        return count;
    }

    public List<ProfitModelNew> getData() {
        return data;
    }

    public String getP() {
        return p;
    }

    public String getSumpage() {
        return sumpage;
    }

    public String getTotal() {
        return total;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData(List<ProfitModelNew> data) {
        this.data = data;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setSumpage(String sumpage) {
        this.sumpage = sumpage;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
