package com.mireto.mobile.platform.alipluginpay;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.PayStandIn;

/**
 * Stand-in for the Alipay plug-in pay SDK, whose billing service is not rebuilt here: see PayStandIn.
 */
public class AliPluginPayManager {

	public static void doPay(OutAliPayListener listener, Activity activity, int payIndex) {
		PayStandIn.doPay("AliPluginPayManager", listener, payIndex);
	}
}
