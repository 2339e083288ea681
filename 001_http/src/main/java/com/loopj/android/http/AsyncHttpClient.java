/*
 * Wraps one Apache DefaultHttpClient behind a thread pool. get and post build the request, and
 * sendRequest adds the client-wide headers and calls onPreExecute on the caller's thread. It then
 * queues a task that executes the request and passes the response to deliver, which turns it into
 * a success or failure callback. All pool threads share one client whose connection manager is
 * thread-safe. The setters change that shared client or header map, so they affect requests sent
 * after the call.
 */
package com.loopj.android.http;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests on a thread pool and hands each answer to its AsyncHttpResponseHandler.
 */
public class AsyncHttpClient {

	/**
	 * Ten seconds. It serves as both the connect timeout and the read timeout until setTimeout
	 * replaces them.
	 */
	private static final int DEFAULT_TIMEOUT = 10 * 1000;

	private final DefaultHttpClient httpClient;
	/**
	 * Threads are created on demand with no cap, so the connection limits set in the constructor,
	 * not the pool, bound how many requests reach the network at once.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();
	/**
	 * Insertion order is kept, so headers go out in the order they were first added; adding a name
	 * again replaces its value in place.
	 */
	private final Map<String, String> clientHeaderMap = new LinkedHashMap<String, String>();

	public AsyncHttpClient() {
		HttpParams httpParams = new BasicHttpParams();
		// Ten in total and ten per route, so requests to a single host can take every connection.
		ConnManagerParams.setMaxTotalConnections(httpParams, 10);
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(10));
		HttpConnectionParams.setConnectionTimeout(httpParams, DEFAULT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, DEFAULT_TIMEOUT);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, "UTF-8");

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		// The https entry uses the stock SSL factory until setSSLSocketFactory registers another
		// under the same scheme name.
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// The connection manager and the client share the same params object, which setTimeout
		// later edits.
		httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(httpParams, schemeRegistry), httpParams);
	}

	public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
		httpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", sslSocketFactory, 443));
	}

	/** Connect and read timeout in milliseconds. */
	public void setTimeout(int timeout) {
		HttpParams params = httpClient.getParams();
		// This sets the wait for a free pooled connection, which the constructor leaves at its
		// default; the next two lines set connect and read timeouts.
		ConnManagerParams.setTimeout(params, timeout);
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
	}

	public void setCookieStore(CookieStore cookieStore) {
		httpClient.setCookieStore(cookieStore);
	}

	/** Drops every header added so far. */
	public void cleanHeader() {
		// Requests already sent keep the headers they had, since headers are copied at send time.
		clientHeaderMap.clear();
	}

	public void addHeader(String header, String value) {
		// A header added here reaches only requests sent after this call.
		clientHeaderMap.put(header, value);
	}

	public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// Null params give an empty query, which leaves the URL unchanged.
		String query = params == null ? "" : params.getParamString();
		if (query.length() > 0) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		// A malformed URL makes HttpGet throw here on the calling thread, before onPreExecute and
		// before any callback.
		sendRequest(new HttpGet(url), responseHandler);
	}

	public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		HttpPost request = new HttpPost(url);
		if (params != null) {
			// With null params the POST goes out with no body.
			request.setEntity(params.getEntity());
		}
		sendRequest(request, responseHandler);
	}

	private void sendRequest(final HttpUriRequest request, final AsyncHttpResponseHandler handler) {
		for (Map.Entry<String, String> header : clientHeaderMap.entrySet()) {
			request.addHeader(header.getKey(), header.getValue());
		}
		AsyncHttpUtil.log(request.getMethod() + " " + request.getURI());
		// Runs synchronously before the task is queued, so it always precedes onStart.
		handler.onPreExecute();
		threadPool.submit(new Runnable() {
			public void run() {
				// The start and finish messages are posted even after a cancel; the response
				// handler drops them when it runs them.
				handler.sendStartMessage();
				try {
					// This is checked once, just before executing. A cancel after this point does
					// not stop the request; it only suppresses the callbacks.
					if (!handler.isCancelled()) {
						deliver(httpClient.execute(request), handler);
					}
				} catch (Exception e) {
					AsyncHttpUtil.w(e);
					handler.sendFailureMessage(e, null);
				} finally {
					// Posted last from the same thread, so the main looper sees start, then
					// success or failure, then finish.
					handler.sendFinishMessage();
				}
			}
		});
	}

	private static void deliver(HttpResponse response, AsyncHttpResponseHandler handler) throws Exception {
		HttpEntity entity = response.getEntity();
		// The whole body is read into memory; the charset from the response's content type wins,
		// with UTF-8 as the fallback. A response with no entity gives a null body.
		String body = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
		int status = response.getStatusLine().getStatusCode();
		AsyncHttpUtil.log(status + " " + body);
		// Any status of 300 or above, including an unfollowed redirect, becomes a failure that
		// still carries the body. For example, a 404 yields HttpResponseException(404, reason
		// phrase) plus the error page text.
		if (status >= 300) {
			handler.sendFailureMessage(new HttpResponseException(status, response.getStatusLine().getReasonPhrase()), body);
		} else {
			handler.sendSuccessMessage(status, body);
		}
	}
}
