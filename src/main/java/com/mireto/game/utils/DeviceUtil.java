/*
 * getDeviceId reads ANDROID_ID through the context that init stored, so init must run first.
 */
package com.mireto.game.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {
	private static Context mContext;

	public static void init(Context context)
	{
		mContext=context;
	}

	/*系统给设备的id*/
	public static String getDeviceId(){
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
