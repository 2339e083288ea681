/*
 * Empty BaseRequest subclass that declares no fields or methods of its own.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class GetAllGoodClassRequest extends BaseRequest {
}
