/*
 * Gson model that adds the share URL, read from JSON field "a", to the common response fields.
 */
package com.quatatec.tour.merchant.tools;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 取得分享链接logo图片
 *
 */
public class ShareLogoResponse extends BaseResponse {
	@SerializedName("a")
	private String shareUrl;

	public final String getShareUrl() {
		return shareUrl;
	}

}
