/*
 * Holds an int res plus msg, level, shopname, refuseeason and upstatus, all as Strings. The class
 * extends no base class.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

public class MyLevelResponse {

    /**
     * res reads 0 and every String reads null until set, so code that reads level, shopname or
     * upstatus must handle null.
     */
    private int res;
    private String msg;
    private String level;
    private String shopname;
    private String refuseeason;
    private String upstatus;

    public String getMsg() {
        return msg;
    }

    public String getLevel() {
        return level;
    }

    public String getRefuseeason() {
        return refuseeason;
    }

    public int getRes() {
        return res;
    }

    public String getShopname() {
        return shopname;
    }

    public String getUpstatus() {
        return upstatus;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRefuseeason(String refuseeason) {
        this.refuseeason = refuseeason;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setUpstatus(String upstatus) {
        this.upstatus = upstatus;
    }

}
