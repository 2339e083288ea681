/*
 * Wraps Toast.makeText with LENGTH_SHORT for text or a string resource id and shows the toast at
 * once.
 */
package com.quatatec.tour.merchant.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息工具类; show and showToast do the same.
 */
public final class ToastUtil {

	public static void show(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * resId must name a string resource, looked up through context.
	 */
	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showToast(Context context, int resId) {
		show(context, resId);
	}
}
