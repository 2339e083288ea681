package com.quatatec.tour.merchant;

/**
 * 全局配置
 */
public class GlobalConfig {

	/**
	 * Cache folder, ending in "/". App.onCreate sets the app's cache dir; until then the temp dir.
	 */
	public static String cachePath = System.getProperty("java.io.tmpdir") + "/";
}
