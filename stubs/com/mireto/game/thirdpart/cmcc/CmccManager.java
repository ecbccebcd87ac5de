package com.mireto.game.thirdpart.cmcc;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.PayStandIn;

/**
 * Stand-in for the China Mobile pay SDK, whose billing service is not rebuilt here: see PayStandIn.
 */
public class CmccManager {

	public static void doPay(CmccPayListener listener, Activity activity, int payIndex) {
		PayStandIn.doPay("CmccManager", listener, payIndex);
	}
}
