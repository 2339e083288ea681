/*
 * Request holder extending BaseRequest with three string fields, code, is_ios and type, set and
 * read by plain accessors.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class UpdataAPPRequest extends BaseRequest {

    private String code;
    /**
     * Kept as a String rather than a boolean, so any text value passes through unchanged.
     */
    private String is_ios;
    private String type;

    public String getCode() {
        return code;
    }

    public String getIs_ios() {
        return is_ios;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIs_ios(String is_ios) {
        this.is_ios = is_ios;
    }

    public void setType(String type) {
        this.type = type;
    }
}
