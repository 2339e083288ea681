package com.quatatec.tour.merchant.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类; hide and hideKeyboard do the same.
 */
public final class KeyboardUtil {

	/**
	 * Hides the soft keyboard of the window that holds view.
	 */
	public static void hideKeyboard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hide(Activity activity, View view) {
		hideKeyboard(activity, view);
	}
}
