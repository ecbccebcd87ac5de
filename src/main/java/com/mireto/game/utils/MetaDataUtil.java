/*
 * Reads values from the application's own manifest meta-data through a context stored by init,
 * which must run before either getter.
 */
package com.mireto.game.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {
	private static Context mContext;
	
	public static void init(Context context)
	{
		mContext=context;
	}
	
	/*根据key获取value*/
	public static String getStringByKey(String key){
		PackageManager pm=mContext.getPackageManager();
		ApplicationInfo ai=null;
		try {
			ai = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns null when the package has no meta-data or the key is missing. Other values are
		// converted with toString, so an integer 5 becomes "5".
		Object value=ai.metaData==null?null:ai.metaData.get(key);
		return value==null?null:value.toString();
	}
	
	public static Boolean getBooleanByKey(String key)
	{
		PackageManager pm=mContext.getPackageManager();
		ApplicationInfo ai=null;
		try {
			ai = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A missing bundle or a missing key gives false.
		return ai.metaData!=null&&ai.metaData.getBoolean(key);
	}
}
