package com.mireto.game.thirdpart.qihoo.pay;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.PayStandIn;

/**
 * Stand-in for the Qihoo pay SDK, whose billing service is not rebuilt here: see PayStandIn.
 */
public class QihooPayManager {

	public static void doPay(QihooPayListener listener, Activity activity, int payIndex) {
		PayStandIn.doPay("QihooPayManager", listener, payIndex);
	}
}
