package com.mireto.game.thirdpart.baidu;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the Baidu analytics SDK, whose service is not rebuilt here: each call writes what
 * it was given to the log.
 */
public class BaiduManager {
	static final String TAG = "BaiduManager";

	public static void onResume(Object... objects) {
		Log.i(TAG, "onResume:" + Arrays.toString(objects));
	}

	public static void onPause(Object... objects) {
		Log.i(TAG, "onPause:" + Arrays.toString(objects));
	}

	public static void onEvent(Object... objects) {
		Log.i(TAG, "onEvent:" + Arrays.toString(objects));
	}

	public static void onEventDuration(Object... objects) {
		Log.i(TAG, "onEventDuration:" + Arrays.toString(objects));
	}
}
