package com.quatatec.tour.merchant.functions.setting;

/**
 * 获取推荐码
 */
class RecommanedCheckActivity$getMyCodeResponse {
    private String res;

    /**
     * The recommendation code text, shown on screen when res is "0".
     */
    private String data;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


}
