/*
 * String constants for msg values; BaseResponse's checks compare msg against them by exact,
 * case-sensitive equality.
 */
package com.quatatec.tour.merchant.AsyncHttp.net;

public class MsgCode {

	/** 成功的结果 */
	public static final String OK = "ok";
	/** 没有数据 */
	public static final String NO_DATA = "nodata";
	/** 错误结果 */
	public static final String ERROR = "error";
	/** 已存在 */
	public static final String EXISTS = "exists";
	/** 还不存在 */
	public static final String NOEXISTS = "noexists";
}
