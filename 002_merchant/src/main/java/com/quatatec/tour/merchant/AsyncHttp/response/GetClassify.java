/*
 * Pairs an int result code with a list of ClassifyModel entries under content. It extends no base
 * class, so it carries only these two fields.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.model.ClassifyModel;

import java.util.List;

public class GetClassify {

    private List<ClassifyModel> content;
    private int res;

    public List<ClassifyModel> getContent() {
        return content;
    }

    public int getRes() {
        return res;
    }

    public void setContent(List<ClassifyModel> content) {
        this.content = content;
    }

    public void setRes(int res) {
        this.res = res;
    }


}
