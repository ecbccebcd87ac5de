package com.mireto.game.thirdpart.aiyouxi;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.PayStandIn;

/**
 * Stand-in for the Aiyouxi pay SDK, whose billing service is not rebuilt here: see PayStandIn.
 */
public class AiyouxiManager {

	public static void doPay(AiyouxiListener listener, Activity activity, int payIndex) {
		PayStandIn.doPay("AiyouxiManager", listener, payIndex);
	}
}
