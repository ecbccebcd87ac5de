/*
 * Receives the success flag and the pay index once a payment attempt ends.
 */
package com.mireto.game.thirdpart.inter;

/**
 * 直接支付接口回应
 * */
public interface DopayListener
{
	void onPayFinish(boolean success,int payIndex);
}
