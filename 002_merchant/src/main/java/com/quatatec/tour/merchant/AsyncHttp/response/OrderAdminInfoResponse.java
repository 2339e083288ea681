/*
 * Carries two separate lists, baseInfo of OrderBaseInfoModel and goodsInfo of OrderGoodInfoModel,
 * on top of what BaseResponse carries. Nothing here ties their lengths or indices together, and
 * each list is null until set.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.quatatec.tour.merchant.model.OrderBaseInfoModel;
import com.quatatec.tour.merchant.model.OrderGoodInfoModel;

import java.util.List;

public class OrderAdminInfoResponse extends BaseResponse {

    private List<OrderBaseInfoModel> baseInfo;
    private List<OrderGoodInfoModel> goodsInfo;

    public List<OrderBaseInfoModel> getBaseInfo() {
        return baseInfo;
    }

    public List<OrderGoodInfoModel> getGoodsInfo() {
        return goodsInfo;
    }

    public void setBaseInfo(List<OrderBaseInfoModel> baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setGoodsInfo(List<OrderGoodInfoModel> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

}
