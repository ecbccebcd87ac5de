/*
 * Forwards lifecycle and event calls to the MobclickAgent analytics library and logs each one
 * under a single tag. Arguments arrive as untyped varargs, are checked only for count, and are
 * then cast to fixed types by position. onEvent and onEventDuration report against the context
 * stored by init, so init must run first. onResume and onPause use the activity passed in.
 */
package com.mireto.game.thirdpart.youmeng;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import junit.framework.Assert;

public class YouMengManager {

	static final String TAG = "GamePlugin_Android_YouMeng";
	private static Context mContext;

	public static void init(Context context) {
		mContext = context;
	}

	public static void onResume(Object ... objects) {
		// An empty argument list throws a JUnit assertion failure, while a first argument that is
		// not an Activity fails at the cast instead.
		Assert.assertTrue(objects.length >= 1);
		Activity c = (Activity)objects[0];
		Log.i(TAG, "onResume:" + c.getClass().getName());	

		MobclickAgent.onResume(c);
	}

	public static void onPause(Object ... objects) {
		Assert.assertTrue(objects.length >= 1);
		Activity c = (Activity)objects[0];
		Log.i(TAG, "onPause:" + c.getClass().getName());	

		MobclickAgent.onPause(c);
	}

	public static void onEvent(Object ... objects) {
		Assert.assertTrue(objects.length >= 2);
		String event_id = (String)objects[0];
		String label = (String)objects[1];
		Log.i(TAG, "onEvent:" + event_id + "-->" + label);	

		MobclickAgent.onEvent(mContext, event_id, label);
	}

	public static void onEventDuration(Object ... objects) {
		Assert.assertTrue(objects.length >= 3);
		String event_id = (String)objects[0];
		String label = (String)objects[1];
		// The third argument must be a boxed Integer; a null fails on unboxing.
		int millseconds = (Integer)objects[2]; 	
		Log.i(TAG, "onEventDuration:" + event_id + "-->" + label + "-->" + millseconds);	

		MobclickAgent.onEventDuration(mContext, event_id, label, millseconds);
	}	
}
