/*
 * Empty base type that the request classes extend; it adds no fields or methods.
 */
package com.quatatec.tour.merchant.AsyncHttp.net;

public class BaseRequest  {
	
}
