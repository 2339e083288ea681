// Stand-in for the Tencent place search's HttpResponseListener (outside code): receives an answer.
package com.tencent.lbssearch.httpresponse;

/** Called on the main thread with the answer, or with the reason there is none. */
public interface HttpResponseListener {
	void onSuccess(int statusCode, BaseObject object);

	void onFailure(int statusCode, String responseString, Throwable throwable);
}
