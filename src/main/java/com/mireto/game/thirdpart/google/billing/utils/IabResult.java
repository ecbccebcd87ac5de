package com.mireto.game.thirdpart.google.billing.utils;

/**
 * The answer of one billing step: the service's response code and a message.
 */
public class IabResult {
	final int mResponse;
	final String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}
}
