package com.quatatec.tour.merchant;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口: keeps the instance for code without a Context and sets up the image loader.
 */
public class App extends Application {

	private static App instance;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		GlobalConfig.cachePath = getCacheDir().getAbsolutePath() + "/";
		// A second init (a new App in the same process) is ignored by the loader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
