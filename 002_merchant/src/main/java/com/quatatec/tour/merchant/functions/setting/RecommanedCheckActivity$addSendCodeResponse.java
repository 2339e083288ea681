package com.quatatec.tour.merchant.functions.setting;

/**
 * 设置推荐码
 */
class RecommanedCheckActivity$addSendCodeResponse {
    /**
     * The result code filled by Gson; the handler treats "0" as success.
     */
    private String res;

    String msg;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
