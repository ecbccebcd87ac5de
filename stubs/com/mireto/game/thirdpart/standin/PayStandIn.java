package com.mireto.game.thirdpart.standin;

import android.util.Log;

import com.mireto.game.thirdpart.inter.DopayListener;

/**
 * One switch for the nine pay channel stand-ins, whose billing services are not rebuilt here:
 * they answer unpaid until a test's own call to setPaid(true).
 */
public class PayStandIn {
	private static boolean paid = false;

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void doPay(String channel, DopayListener listener, int payIndex) {
		Log.i(channel, "doPay:" + payIndex);
		listener.onPayFinish(paid, payIndex);
	}
}
