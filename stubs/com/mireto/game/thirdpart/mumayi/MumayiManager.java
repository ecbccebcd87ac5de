package com.mireto.game.thirdpart.mumayi;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.PayStandIn;

/**
 * Stand-in for the Mumayi pay SDK, whose billing service is not rebuilt here: see PayStandIn.
 */
public class MumayiManager {

	public static void doPay(MmyPayListener listener, Activity activity, int payIndex) {
		PayStandIn.doPay("MumayiManager", listener, payIndex);
	}
}
