/*
 * Receives connectivity broadcasts, checks whether Wi-Fi or mobile data is connected, and passes
 * that single boolean to each listener in the order they were added. When neither is connected, it
 * first shows a long toast saying the connection was lost. Listeners are kept in a plain list, so
 * one added twice is notified twice.
 */
package com.mireto.game.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.mireto.game.thirdpart.inter.NetworkListener;

import java.util.ArrayList;
import java.util.List;

class NetworkReceiver extends BroadcastReceiver {

	private List<NetworkListener> networkListeners = new ArrayList<NetworkListener>();

	public NetworkReceiver() {
	}

	public void addListener(NetworkListener listener) {
		networkListeners.add(listener);
	}

	public void removeListener(NetworkListener listener) {
		networkListeners.remove(listener);
	}

	public void removeAllListener() {
		networkListeners.clear();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isSuccess = false;

		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Starts as DISCONNECTED, so a device that reports no Wi-Fi info counts as not connected.
		// The mobile check then reuses the same variable.
		NetworkInfo.State state = NetworkInfo.State.DISCONNECTED;
		NetworkInfo networkInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo != null) {
			state = networkInfo.getState();
		}
		if (NetworkInfo.State.CONNECTED == state)
			isSuccess = true;

		networkInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (networkInfo != null) {
			state = networkInfo.getState();
		}
		if (NetworkInfo.State.CONNECTED == state)
			isSuccess = true;

		if (!isSuccess) {
			Toast.makeText(context, "您的网络连接已中断", Toast.LENGTH_LONG).show();
		}

		for (NetworkListener networkListener : networkListeners) {
			networkListener.onNetworkStateChange(isSuccess);
		}
	}

}
