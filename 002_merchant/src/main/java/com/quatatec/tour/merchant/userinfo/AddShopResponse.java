package com.quatatec.tour.merchant.userinfo;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;

/**
 * 开店 (bususer/addShop) 返回结果
 */
public class AddShopResponse extends BaseResponse {
}
