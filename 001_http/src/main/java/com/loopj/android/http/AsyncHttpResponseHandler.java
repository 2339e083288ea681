package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the answer of one request. The callbacks run on the main looper; the app overrides the
 * ones it needs. onPreExecute runs on the calling thread before the request is sent, and cancle()
 * drops every callback not yet delivered: a request not yet started is not sent, one already sent
 * runs to its end unseen. It is not aborted: HttpClient 4.0.3 can put the connection of a request
 * aborted from another thread back into the pool as reusable though shut down, and the next request
 * on that connection then fails with "Connection already shutdown" before it is sent.
 */
public class AsyncHttpResponseHandler {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean cancelled;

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

	/** Drops the request's callbacks, and the request itself if it has not started yet. */
	public void cancle() {
		cancelled = true;
	}

	boolean isCancelled() {
		return cancelled;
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
