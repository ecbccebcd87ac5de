package com.mireto.game.thirdpart.standin;

import android.text.TextUtils;

import com.mireto.game.thirdpart.inter.GameListener;

/**
 * Shared by the sign-in stand-ins (Qihoo, Tencent Weibo), whose services are not rebuilt here.
 * Nobody is signed in until a test's own call to setAccount sets the account.
 */
public class SocialStandIn {
	private static String account;

	/** For tests only: the signed-in account, as the service answers it in JSON, or null for none. */
	public static void setAccount(String json) {
		account = json;
	}

	/** Answers true with the signed-in account as JSON, or false when there is none. */
	public static void login(GameListener listener) {
		listener.onActionFinish(account != null, account != null ? account : "not signed in");
	}

	/** Answers true with what the call was given. */
	public static void answer(GameListener listener, Object[] given) {
		listener.onActionFinish(true, TextUtils.join(",", given));
	}
}
