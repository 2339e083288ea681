/*
 * Holds an int result code, a message and four stage times. submit_time is a String, while
 * examine_time, refuse_time and success_time are ints, so those three read 0 when never set. The
 * class extends no base class and is filled through the six-argument constructor or the setters.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

/**
 * 检查在线开通的节点返回的数据
 */
public class OpenOnlineResultRespens {

    private int res;
    private String msg;
    private String submit_time;
    private int examine_time;
    private int refuse_time;
    private int success_time;

    public OpenOnlineResultRespens() {
    }

    public OpenOnlineResultRespens(int res, String msg, String submit_time,
                                   int examine_time, int refuse_time, int success_time) {
        // super() only calls Object's constructor; the following lines set all six fields from the
        // arguments.
        super();
        this.res = res;
        this.msg = msg;
        this.submit_time = submit_time;
        this.examine_time = examine_time;
        this.refuse_time = refuse_time;
        this.success_time = success_time;
    }

    public int getExamine_time() {
        return examine_time;
    }

    public String getMsg() {
        return msg;
    }

    public int getRefuse_time() {
        return refuse_time;
    }

    public int getRes() {
        return res;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public int getSuccess_time() {
        return success_time;
    }

    public void setExamine_time(int examine_time) {
        this.examine_time = examine_time;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRefuse_time(int refuse_time) {
        this.refuse_time = refuse_time;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public void setSuccess_time(int success_time) {
        this.success_time = success_time;
    }

    @Override
    public String toString() {
        // Prints the six fields in declaration order. With the no-argument constructor it gives
        // res=0, msg=null, submit_time=null and 0 for each of the three int times.
        return "OpenOnlineResultRespens [res=" + res + ", msg=" + msg
                + ", submit_time=" + submit_time + ", examine_time="
                + examine_time + ", refuse_time=" + refuse_time
                + ", success_time=" + success_time + "]";
    }

}
