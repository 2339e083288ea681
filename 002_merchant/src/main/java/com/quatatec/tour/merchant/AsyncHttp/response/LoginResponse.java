/*
 * Declares nothing, so it carries only what BaseResponse defines.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseResponse;

public class LoginResponse extends BaseResponse{
}
