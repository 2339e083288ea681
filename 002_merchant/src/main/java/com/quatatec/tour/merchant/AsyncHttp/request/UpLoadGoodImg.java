/*
 * Request holder extending BaseRequest that bundles a java.io.File with two string ids, goods_id
 * and img_id, through plain accessors.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

import java.io.File;

public class UpLoadGoodImg extends BaseRequest {

    /**
     * Only the File reference is stored; the file itself is not opened, read or checked here.
     */
    private File file;

    private String goods_id;

    private String img_id;

    public File getFile() {
        return file;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }
}
