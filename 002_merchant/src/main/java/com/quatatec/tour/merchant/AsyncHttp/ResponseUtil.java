/*
 * Throws NullPointerException when response content is null or empty.
 */
package com.quatatec.tour.merchant.AsyncHttp;

import android.text.TextUtils;

public class ResponseUtil {

	public static void checkResponse(String content) {
		if (TextUtils.isEmpty(content)) {
			throw new NullPointerException("服务器返回结果为空!!!");
		}

	}
}
