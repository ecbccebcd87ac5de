/*
 * Routes each call to SocialStandIn and ignores the activity; switchAccount answers just as login
 * does.
 */
package com.mireto.game.thirdpart.qihoo;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.SocialStandIn;

/**
 * Stand-in for the Qihoo sign-in SDK, whose service is not rebuilt here: see SocialStandIn.
 */
public class QihooManager {
	public static void login(QihooListener listener, Activity activity, Object... objects) {
		SocialStandIn.login(listener);
	}

	public static void switchAccount(QihooListener listener, Activity activity, Object... objects) {
		SocialStandIn.login(listener);
	}

	public static void logout(QihooListener listener, Activity activity, Object... objects) {
		SocialStandIn.answer(listener, objects);
	}

	public static void share(QihooListener listener, Activity activity, Object... objects) {
		SocialStandIn.answer(listener, objects);
	}

	public static void inviteFriends(QihooListener listener, Activity activity, Object... objects) {
		SocialStandIn.answer(listener, objects);
	}

	public static void rank(QihooListener listener, Activity activity, Object... objects) {
		SocialStandIn.answer(listener, objects);
	}
}
