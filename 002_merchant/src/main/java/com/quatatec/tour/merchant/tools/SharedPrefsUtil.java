/*
 * Reads and writes single values in the private preferences file "tourMerchant". The getters
 * default to an empty string or false, so a stored empty string or false looks the same as an
 * absent key. The writers use commit, which writes synchronously and returns whether it succeeded.
 */
package com.quatatec.tour.merchant.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 共享参数配置文件有关工具类
 */
public final class SharedPrefsUtil {
	
	/**
	 * 根据key获取缓存的属性值
	 * */
	public static String getString2(Context context, String key) {
		// Reading a key that was stored with another type throws ClassCastException.
		SharedPreferences setting = context.getSharedPreferences("tourMerchant", Activity.MODE_PRIVATE);
		return setting.getString(key, "");
	}
	
	/**
	 * 保存key对应的属性值
	 * */
	public static boolean putString(Context context, String key, String value) {
		SharedPreferences setting = context.getSharedPreferences("tourMerchant", Activity.MODE_PRIVATE);
		Editor editor = setting.edit();
		editor.putString(key, value);
		return editor.commit(); // 提交编辑内容，true为提交成功
		
	}
	
	/**
	 * 保存key对应的属性值
	 * */
	public static boolean putBoolean(Context context, String key, boolean value) {
		SharedPreferences setting = context.getSharedPreferences("tourMerchant", Activity.MODE_PRIVATE);
		Editor editor = setting.edit();
		editor.putBoolean(key, value);
		return editor.commit(); // 提交编辑内容，true为提交成功
		
	}
	
	/**
	 * 根据key获取缓存的boolean型属性值
	 * */
	public static boolean getBoolean2(Context context, String key) {
		SharedPreferences setting = context.getSharedPreferences("tourMerchant", Activity.MODE_PRIVATE);
		return setting.getBoolean(key, false);
	}
	
	/**
	 * 清除某项缓存的数据
	 * */
	public static void remove(Context context, String key) {
		SharedPreferences setting = context.getSharedPreferences("tourMerchant", Activity.MODE_PRIVATE);
		Editor editor = setting.edit();
		editor.remove(key);
		// The commit result is dropped, so a failed removal goes unreported.
		editor.commit();
	}
}
