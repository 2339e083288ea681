package com.quatatec.tour.merchant.functions.setting;

import com.quatatec.tour.merchant.model.MyCashierModel;

/**
 * Reply shape with a result code and a MyCashierModel payload, filled by Gson by field name.
 */
class SettingActivity$MyCashierRsponse {
    private MyCashierModel data;
    private String res;

    public MyCashierModel getData() {
        return this.data;
    }

    public String getRes() {
        return this.res;
    }

    public void setData(MyCashierModel data) {
        this.data = data;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
