package com.mireto.game.thirdpart.iapppay;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.PayStandIn;

/**
 * Stand-in for the IAppPay pay SDK, whose billing service is not rebuilt here: see PayStandIn.
 */
public class IAppPayManager {

	public static void doPay(IApppayListener listener, Activity activity, int payIndex) {
		PayStandIn.doPay("IAppPayManager", listener, payIndex);
	}
}
