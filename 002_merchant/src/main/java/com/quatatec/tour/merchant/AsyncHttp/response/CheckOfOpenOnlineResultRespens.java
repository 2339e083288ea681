/*
 * Carries the state of an online-opening check: an int result code, a message, four stage times as
 * text, an add time, and the applicant's mobile, name, id number, email and referrer code. Unlike
 * most neighbouring response types it extends no base class and implements Serializable instead.
 * Values come in through the twelve-argument constructor or one setter per field, and go out
 * through the matching getters.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import java.io.Serializable;

public class CheckOfOpenOnlineResultRespens implements Serializable {


    /**
     * res reads 0 until set, while every String field reads null.
     */
    private int res;
    private String msg;
    /**
     * The four stage times are Strings here. OpenOnlineResultRespens declares examine_time,
     * refuse_time and success_time as int, so copying between the two classes needs parsing.
     */
    private String submit_time;
    private String examine_time;
    private String refuse_time;
    private String success_time;

    private String addtime;

    /**
     * Mobile, Email and ReferrerCode keep a leading capital that their accessor names and
     * constructor parameters do not have.
     */
    private String Mobile;

    private String userIdName;

    private String userIdNo;

    private String Email;

    private String ReferrerCode;


    public CheckOfOpenOnlineResultRespens() {
    }


    public CheckOfOpenOnlineResultRespens(int res, String msg, String submit_time,
                                          String examine_time, String refuse_time, String success_time,
                                          String addtime, String mobile, String userIdName, String userIdNo,
                                          String email, String referrerCode) {
        // super() calls Object's constructor, since the class extends nothing.
        super();
        this.res = res;
        this.msg = msg;
        this.submit_time = submit_time;
        this.examine_time = examine_time;
        this.refuse_time = refuse_time;
        this.success_time = success_time;
        this.addtime = addtime;
        // No this. is needed because the parameter mobile differs in case from the field Mobile.
        // Renaming the parameter to Mobile would make this line assign the parameter to itself and
        // leave the field null. The same holds for Email and ReferrerCode below.
        Mobile = mobile;
        this.userIdName = userIdName;
        this.userIdNo = userIdNo;
        Email = email;
        ReferrerCode = referrerCode;
    }


    public String getAddtime() {
        return addtime;
    }


    public String getEmail() {
        return Email;
    }


    public String getExamine_time() {
        return examine_time;
    }


    public String getMobile() {
        return Mobile;
    }


    public String getMsg() {
        return msg;
    }


    public String getReferrerCode() {
        return ReferrerCode;
    }


    public String getRefuse_time() {
        return refuse_time;
    }


    public int getRes() {
        return res;
    }


    public String getSubmit_time() {
        return submit_time;
    }


    public String getSuccess_time() {
        return success_time;
    }


    public String getUserIdName() {
        return userIdName;
    }


    public String getUserIdNo() {
        return userIdNo;
    }


    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }


    public void setEmail(String email) {
        Email = email;
    }


    public void setExamine_time(String examine_time) {
        this.examine_time = examine_time;
    }


    public void setMobile(String mobile) {
        Mobile = mobile;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setReferrerCode(String referrerCode) {
        ReferrerCode = referrerCode;
    }


    public void setRefuse_time(String refuse_time) {
        this.refuse_time = refuse_time;
    }


    public void setRes(int res) {
        this.res = res;
    }


    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }


    public void setSuccess_time(String success_time) {
        this.success_time = success_time;
    }


    public void setUserIdName(String userIdName) {
        this.userIdName = userIdName;
    }


    public void setUserIdNo(String userIdNo) {
        this.userIdNo = userIdNo;
    }


    @Override
    public String toString() {
        // Lists all twelve fields in declaration order, using the capitalized labels as written.
        // Unset Strings print as null and an unset res prints as 0.
        return "CheckOfOpenOnlineResultRespens [res=" + res + ", msg=" + msg
                + ", submit_time=" + submit_time + ", examine_time="
                + examine_time + ", refuse_time=" + refuse_time
                + ", success_time=" + success_time + ", addtime=" + addtime
                + ", Mobile=" + Mobile + ", userIdName=" + userIdName
                + ", userIdNo=" + userIdNo + ", Email=" + Email
                + ", ReferrerCode=" + ReferrerCode + "]";
    }
}
