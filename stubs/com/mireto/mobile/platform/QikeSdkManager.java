package com.mireto.mobile.platform;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.PayStandIn;

/**
 * Stand-in for the Qike pay SDK, whose billing service is not rebuilt here: see PayStandIn.
 */
public class QikeSdkManager {

	public static void doPay(OutPayListener listener, Activity activity, int payIndex) {
		PayStandIn.doPay("QikeSdkManager", listener, payIndex);
	}
}
