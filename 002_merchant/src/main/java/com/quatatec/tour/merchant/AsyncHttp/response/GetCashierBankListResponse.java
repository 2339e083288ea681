/*
 * Holds a list of banks, each a nested Bank with an id and a name as Strings, on top of what
 * BaseResponse carries.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;

import java.util.List;

public class GetCashierBankListResponse extends BaseResponse {
    private List<Bank> data;

    public List<Bank> getData() {
        return data;
    }

    public void setData(List<Bank> data) {
        this.data = data;
    }

    /**
     * Bank is static, so instances can be built without an enclosing response. Its capitalized
     * fields are reached only through the getters and setters below.
     */
    public static class Bank {

        private String BankId;
        private String BankName;

        public String getBankId() {
            return BankId;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankId(String bankId) {
            BankId = bankId;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }
    }
}
