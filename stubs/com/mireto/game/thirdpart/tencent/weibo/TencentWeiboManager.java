package com.mireto.game.thirdpart.tencent.weibo;

import android.app.Activity;

import com.mireto.game.thirdpart.standin.SocialStandIn;

/**
 * Stand-in for the Tencent Weibo sign-in SDK, whose service is not rebuilt here: see SocialStandIn.
 */
public class TencentWeiboManager {
	public static void login(TencentWeiboListener listener, Activity activity, Object... objects) {
		SocialStandIn.login(listener);
	}

	public static void logout(TencentWeiboListener listener, Activity activity, Object... objects) {
		SocialStandIn.answer(listener, objects);
	}

	public static void share(TencentWeiboListener listener, Activity activity, Object... objects) {
		SocialStandIn.answer(listener, objects);
	}
}
