package com.mireto.game.thirdpart.yidongmm;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.PayStandIn;

/**
 * Stand-in for the Mobile MM pay SDK, whose billing service is not rebuilt here: see PayStandIn.
 */
public class YidongmmManager {

	public static void doPay(YidongmmPayListener listener, Activity activity, int payIndex) {
		PayStandIn.doPay("YidongmmManager", listener, payIndex);
	}
}
