/*
 * Request holder extending BaseRequest pairing a java.io.File with a goods_id string; its setters
 * and getters just store and return the references without checks.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

import java.io.File;

public class UpLoadImgRequest extends BaseRequest{

    private File file;
    private String goods_id;

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
