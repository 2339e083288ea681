/*
 * Holds a list of ProfitModel entries under everyday, plus maxMoney and sumMoney as Strings, on
 * top of what BaseResponse carries.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.ProfitModel;

import java.util.List;

public class ProfitResponse extends BaseResponse {

    /**
     * Kept as text, so the caller must parse these before any arithmetic. A null or empty value
     * makes Double.parseDouble throw.
     */
    private String maxMoney;
    private String sumMoney;
    private List<ProfitModel> everyday;

    public List<ProfitModel> getEveryday() {
        return everyday;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setEveryday(List<ProfitModel> everyday) {
        this.everyday = everyday;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

}
