/*
 * Callback taking a connected flag when a network state change is reported.
 */
package com.mireto.game.thirdpart.inter;

/**
 * 网络变化接口回应
 */
public interface NetworkListener {
	public void onNetworkStateChange(boolean isConnect);
}
