package com.mireto.game.thirdpart.maopao;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.PayStandIn;

/**
 * Stand-in for the Maopao pay SDK, whose billing service is not rebuilt here: see PayStandIn.
 */
public class MaopaoManager {

	public static void doPay(MaopaoPayListener listener, Activity activity, int payIndex) {
		PayStandIn.doPay("MaopaoManager", listener, payIndex);
	}
}
