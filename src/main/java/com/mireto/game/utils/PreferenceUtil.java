/*
 * Saves and reads string and boolean values in one private shared-preferences file named by
 * gameinfo. It uses a context stored by init, which must run first.
 */
package com.mireto.game.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
	private static final String gameinfo="gameinfo.dat";
	private static Context mContext;
	
	public static void init(Context context)
	{
		mContext=context;
	}
	
	/*保存String类型*/
	public static void saveData(String key,String value){
		SharedPreferences preference=mContext.getSharedPreferences(gameinfo, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored before saveData returns.
		editor.commit();
	}
	
	/*读取String类型*/
	public static String getStringData(String key,String defaultvalue){
		SharedPreferences preference=mContext.getSharedPreferences(gameinfo, Context.MODE_PRIVATE);
		// Returns defaultvalue when the key is absent.
		return preference.getString(key,defaultvalue);
	}
	
	/*保存Boolean类型*/
	public static void saveData(String key,Boolean value){
		SharedPreferences preference=mContext.getSharedPreferences(gameinfo, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		// A null Boolean value fails here on unboxing.
		editor.putBoolean(key, value);
		editor.commit();
	}
		
	/*读取Boolean类型*/
	public static Boolean getBooleanData(String key,Boolean defaultvalue){
		SharedPreferences preference=mContext.getSharedPreferences(gameinfo, Context.MODE_PRIVATE);
		// Returns defaultvalue when the key is absent; a null default fails on unboxing.
		return preference.getBoolean(key,defaultvalue);
	}
}
