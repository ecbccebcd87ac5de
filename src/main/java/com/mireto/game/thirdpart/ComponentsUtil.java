/*
 * Calls static methods on component classes found by name at run time, so this code compiles
 * without those classes. Analysis and ad calls run on the caller's thread. Social and pay calls
 * are posted to the activity's UI thread, and a dynamic proxy links each component's own listener
 * interface to the plugin's listener. The social link also updates GamePlugin.loginInfo, and the
 * pay link reports successful payments through GamePlugin's CPS message. In every method, any
 * exception is only logged as a warning with the class and method names.
 */
package com.mireto.game.thirdpart;

import android.app.Activity;
import android.util.Log;

import com.mireto.game.thirdpart.inter.DopayListener;
import com.mireto.game.thirdpart.inter.SocialListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

public class ComponentsUtil {

	final static String TAG = ComponentsUtil.class.getName();

	/**
	 * The target must be a public static method with a single Object[] parameter, for example
	 * track(Object... args); any other signature fails the lookup.
	 */
	static void componentsAnalysis(String manager, String methodName,
			Object... objects) {
		try {
			Class<?> cManager = Class.forName(manager);
			Method method = cManager.getMethod(methodName, Object[].class);
			// the whole array is passed as the single Object[] parameter
			method.invoke(null, new Object[] { objects });
		} catch (Exception e) {
			Log.w(TAG, e.toString());
			Log.w(TAG, manager + ":" + methodName);
		}
	}

	static void componentsSocial(final Activity activity, final String manager,
			final String listenerCanonicalName, final String methodName,
			final SocialListener socialListener, final Object... objects) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Class<?> cManager = Class.forName(manager);
					Class<?> cLisetner = Class.forName(listenerCanonicalName);
					// The target takes (listener, Activity, Object[]), where the listener type is
					// the component's own interface named by listenerCanonicalName.
					Method method = cManager.getMethod(methodName, cLisetner,
							Activity.class, Object[].class);
					Object proxyInstance = Proxy.newProxyInstance(
							cLisetner.getClassLoader(),
							new Class[] { cLisetner }, new InvocationHandler() {
								@Override
								public Object invoke(Object proxy,
										Method method, Object[] args)
										throws Throwable {
									// Only onActionFinish is handled; every other call on the
									// proxy does nothing and returns null.
									if (method.getName().equals(
											"onActionFinish")) {
										Boolean isSuccess = (Boolean) args[0];
										String info = (String) args[1];
										// A successful login or account switch parses info as JSON
										// into a new LoginInfo; optString turns missing keys into
										// empty strings. A failed one, or any logout, clears the
										// stored login.
										if (methodName.equals("login")
												|| methodName
														.equals("switchAccount")) {
											if (isSuccess) {
												JSONObject jsonObject = new JSONObject(
														info);
												LoginInfo loginInfo = new LoginInfo();
												loginInfo.setUid(jsonObject
														.optString("uid"));
												loginInfo.setSid(jsonObject
														.optString("sid"));
												loginInfo
														.setUserName(jsonObject
																.optString("userName"));
												loginInfo
														.setAvatarUrl(jsonObject
																.optString("avatarUrl"));
												GamePlugin.loginInfo = loginInfo;
											} else {
												GamePlugin.loginInfo = null;
											}
										} else if (methodName.equals("logout")) {
											GamePlugin.loginInfo = null;
										}

										// The plugin listener is called after loginInfo changes,
										// so it sees the new value.
										socialListener.onActionFinish(
												isSuccess, info);
									}
									return null;
								}
							});
					method.invoke(null, proxyInstance, activity, objects);
				} catch (Exception e) {
					Log.w(TAG, e.toString());
					Log.w(TAG, manager + ":" + methodName);
				}
			}
		});

	}

	static void componentsDopay(final Activity activity, final String manager,
			final String listenerCanonicalName, final String methodName,
			final DopayListener dopayListener, final String pid,
			final int payIndex) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Class<?> cManager;
				try {
					cManager = Class.forName(manager);
					Class<?> cLisetner = Class.forName(listenerCanonicalName);
					// Pay targets take (listener, Activity, int payIndex).
					Method method = cManager.getMethod(methodName, cLisetner,
							Activity.class, int.class);
					Object proxyInstance = Proxy.newProxyInstance(
							cLisetner.getClassLoader(),
							new Class[] { cLisetner }, new InvocationHandler() {
								public Object invoke(Object proxy,
										Method method, Object[] args)
										throws Throwable {
									if (method.getName().equals("onPayFinish")) {
										Boolean isSuccess = (Boolean) args[0];
										Integer payIndex = (Integer) args[1];
										dopayListener
												.onPayFinish(isSuccess, payIndex);
										// After the plugin listener returns, a successful payment
										// sends a CPS message with null, the component's reported
										// index as a string, and pid.
										if (isSuccess) {
											GamePlugin
													.common_SendCpsMessage(
															null,
															String.valueOf(payIndex),
															pid);
										}
									}
									return null;
								}
							});
					method.invoke(null, proxyInstance, activity, payIndex);

				} catch (Exception e) {
					Log.w(TAG, e.toString());
					Log.w(TAG, manager + ":" + methodName + "(" + payIndex
							+ "," + pid + ")");
				}
			}
		});

	}

	/**
	 * Runs on the caller's thread, unlike the social and pay paths, and the target takes only the
	 * Activity.
	 */
	static void componentsAds(Activity activity, String manager,
			String methodName) {
		Class<?> cManager;
		try {
			cManager = Class.forName(manager);
			Method method = cManager.getMethod(methodName, Activity.class);
			method.invoke(null, activity);

		} catch (Exception e) {
			Log.w(TAG, e.toString());
			Log.w(TAG, manager + ":" + methodName);
		}
	}
}
