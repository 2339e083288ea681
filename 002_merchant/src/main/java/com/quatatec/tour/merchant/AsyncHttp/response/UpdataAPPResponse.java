/*
 * Holds seven String fields: res, msg, versionname, versioncode, updateinfo, is_update and
 * apk_file. It extends no base class, so nothing else travels with it.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

public class UpdataAPPResponse {


    private String res;
    private String msg;
    private String versionname;
    /**
     * versioncode and is_update are Strings, so comparing version codes needs parsing: as text
     * "10" compares below "9", while Integer.parseInt gives 10 > 9. A null or empty value makes
     * parseInt throw NumberFormatException.
     */
    private String versioncode;
    private String updateinfo;
    private String is_update;
    private String apk_file;

    public String getApk_file() {
        return apk_file;
    }

    public String getIs_update() {
        return is_update;
    }

    public String getMsg() {
        return msg;
    }

    public String getRes() {
        return res;
    }

    public String getUpdateinfo() {
        return updateinfo;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setApk_file(String apk_file) {
        this.apk_file = apk_file;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setUpdateinfo(String updateinfo) {
        this.updateinfo = updateinfo;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

}
