/*
 * Holds an int result code, a message, and two image values, local_img and bank_img, as Strings.
 * It stands alone rather than extending BaseResponse.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

/**
 * 获取影像资料状态 返回的数据
 */
public class ImageInfoResponse {

    private int res;
    private String msg;
    private String local_img;
    private String bank_img;

    public ImageInfoResponse() {
    }

    public ImageInfoResponse(int res, String msg, String local_img,
                             String bank_img) {
        // super() calls Object's constructor. The four-argument form sets every field, while the
        // no-argument form leaves res at 0 and the Strings null.
        super();
        this.res = res;
        this.msg = msg;
        this.local_img = local_img;
        this.bank_img = bank_img;
    }

    public String getBank_img() {
        return bank_img;
    }

    public String getLocal_img() {
        return local_img;
    }

    public String getMsg() {
        return msg;
    }

    public int getRes() {
        return res;
    }

    public void setBank_img(String bank_img) {
        this.bank_img = bank_img;
    }

    public void setLocal_img(String local_img) {
        this.local_img = local_img;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(int res) {
        this.res = res;
    }

}
