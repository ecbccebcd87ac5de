package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics service, which is not rebuilt here: each call YouMengManager
 * makes only writes what it was given to the log.
 */
public class MobclickAgent {

	static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.i(TAG, "onResume:" + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause:" + context.getClass().getName());
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.i(TAG, "onEvent:" + eventId + "-->" + label);
	}

	public static void onEventDuration(Context context, String eventId, String label, long duration) {
		Log.i(TAG, "onEventDuration:" + eventId + "-->" + label + "-->" + duration);
	}
}
