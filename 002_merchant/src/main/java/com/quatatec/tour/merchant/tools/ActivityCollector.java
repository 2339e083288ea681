/*
 * Keeps a static name-to-Activity map so that every registered screen can be finished at once.
 * addActivity stores an Activity under a name and replaces any earlier one with that name.
 * finishAll calls finish on each stored Activity but leaves it in the map. Neither static method
 * uses the singleton instance or its context.
 */
package com.quatatec.tour.merchant.tools;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Activity收集器
 *
 */
public final class ActivityCollector {
	
	/**
	 * Collector list
	 */
	private static Map<String, Activity> activities = new HashMap<String, Activity>();
	
	private final HashMap<String, SoftReference<Activity>> activityRefs = new HashMap<String, SoftReference<Activity>>();
	
	private static ActivityCollector instance = null;
	private Context context = null;
	
	private ActivityCollector(Context context) {
		this.context = context;
	}
	
	/**
	 * singleton
	 * @param context
	 * @return
	 */
	public final static ActivityCollector getInstance(final Context context) {
		// The context from the first call is kept, and later calls ignore their argument.
		if (instance == null) {
			instance = new ActivityCollector(context);
		}
		return instance;
	}
	
	public static void finishAll() { 
		Iterator<String> iterator = activities.keySet().iterator();
		while (iterator.hasNext()) {
			Activity activity = activities.get(iterator.next());
			activity.finish();
		}
	}

	public static void addActivity(Activity activity, final String name) { 
		activities.put(name, activity);
	}
}
