/*
 * Adds two Strings, picpath and img_id, to what BaseResponse carries. Both stay null until their
 * setters run.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;

public class UpLoadImgResponse extends BaseResponse {

    private String picpath;
    private String img_id;

    public String getImg_id() {
        return img_id;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }
}
