/*
 * Keeps one process-wide connectivity receiver and hands listener registration on to it. init must
 * run before addListener or removeListener, since both use the receiver that register creates.
 * After unRegister they fail until init runs again.
 */
package com.mireto.game.common;

import android.content.Context;
import android.content.IntentFilter;

import com.mireto.game.thirdpart.inter.NetworkListener;

public class NetworkManager {

	private static Context mContext;

	// 自定义网络状态广播接收器
	private static NetworkReceiver networkReceiver = null;

	public static void init(Context context) {
		mContext = context;
		register();
	}

	// 监听网络状态变化
	public static void addListener(NetworkListener listener) {
		networkReceiver.addListener(listener);
	}

	public static void removeListener(NetworkListener listener) {
		networkReceiver.removeListener(listener);
	}

	// 注册网络广播接收器
	private static void register() {
		// The null check keeps a repeated init from registering a second receiver.
		if (networkReceiver == null) {
			networkReceiver = new NetworkReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			mContext.registerReceiver(networkReceiver, filter);
		}
	}

	// 取消网络广播监听器
	public static void unRegister() {
		if (networkReceiver != null) {
			mContext.unregisterReceiver(networkReceiver);
			networkReceiver.removeAllListener();
			networkReceiver = null;
		}
	}
}
