package com.mireto.game.thirdpart.punchbox;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.AdStandIn;

/**
 * Stand-in for the PunchBox ad SDK, whose ad service is not rebuilt here: see AdStandIn.
 */
public class PunchBoxAdManager {

	public static void showBanner(Activity activity) {
		AdStandIn.showBanner(activity);
	}

	public static void destroyBanner(Activity activity) {
		AdStandIn.destroyBanner(activity);
	}

	public static void showFull(Activity activity) {
		AdStandIn.showFull(activity);
	}
}
