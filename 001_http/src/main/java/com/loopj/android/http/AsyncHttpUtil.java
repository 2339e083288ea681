package com.loopj.android.http;

import android.util.Log;

public class AsyncHttpUtil {
	/**
	 * Off by default; all three methods read it on each call, so setting it applies to later
	 * calls.
	 */
	public static boolean ShowLog = false;
	public static final String COMMON_LOG = "debug";

	/**
	 * Log.d(final String text), only when ShowLog is set.
	 * 
	 * @param text the message to log
	 */
	public static void log(final String text) {
		if (ShowLog) {
			Log.d(COMMON_LOG, text);
		}
	}

	public static void w(String tag, Throwable error) {
		if (ShowLog) {
			Log.w(tag, error);
		}
	}

	public static void w(Throwable error) {
		if (ShowLog) {
			Log.w(COMMON_LOG, error);
		}
	}

}
