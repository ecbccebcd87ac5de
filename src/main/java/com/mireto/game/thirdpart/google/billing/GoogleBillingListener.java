/*
 * Callback told whether the purchase for a given pay index succeeded.
 */
package com.mireto.game.thirdpart.google.billing;

public interface GoogleBillingListener {

	public void onPayFinish(boolean isSuccess, int payIndex);
}
