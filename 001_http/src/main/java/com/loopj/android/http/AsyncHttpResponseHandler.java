package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Receives the answer of one request. The callbacks run on the main looper; the app overrides the
 * ones it needs. onPreExecute runs on the calling thread before the request is sent, and cancle()
 * stops the request and drops every callback not yet delivered.
 */
public class AsyncHttpResponseHandler {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean cancelled;
	private volatile HttpUriRequest request;

	protected void onPreExecute() {
	}

	public void onStart() {
	}

	public void onFinish() {
	}

	public void onSuccess(String content) {
	}

	public void onSuccess(int statusCode, String content) {
		onSuccess(content);
	}

	public void onFailure(Throwable error) {
	}

	public void onFailure(Throwable error, String content) {
		onFailure(error);
	}

	/** Stops the request and drops its callbacks. */
	public void cancle() {
		cancelled = true;
		HttpUriRequest current = request;
		if (current != null) {
			current.abort();
		}
	}

	boolean isCancelled() {
		return cancelled;
	}

	void setRequest(HttpUriRequest request) {
		this.request = request;
	}

	void sendStartMessage() {
		post(new Runnable() {
			public void run() {
				onStart();
			}
		});
	}

	void sendSuccessMessage(final int statusCode, final String content) {
		post(new Runnable() {
			public void run() {
				onSuccess(statusCode, content);
			}
		});
	}

	void sendFailureMessage(final Throwable error, final String content) {
		post(new Runnable() {
			public void run() {
				onFailure(error, content);
			}
		});
	}

	void sendFinishMessage() {
		post(new Runnable() {
			public void run() {
				onFinish();
			}
		});
	}

	private void post(final Runnable callback) {
		handler.post(new Runnable() {
			public void run() {
				if (!cancelled) {
					callback.run();
				}
			}
		});
	}
}
