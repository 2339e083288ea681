/*
 * Request holder extending BaseRequest with a goods_id string and a map from string keys to
 * java.io.File values.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

import java.io.File;
import java.util.Map;

public class UpdateImgRequest extends BaseRequest{

    private String goods_id;

    private Map<String ,File> map;

    public String getGoods_id() {
        return goods_id;
    }

    public Map<String, File> getMap() {
        return map;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Stores the given map reference as is, so later changes the caller makes to that map show
     * through getMap.
     */
    public void setMap(Map<String, File> map) {
        this.map = map;
    }
}
