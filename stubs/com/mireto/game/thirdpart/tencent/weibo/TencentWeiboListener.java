package com.mireto.game.thirdpart.tencent.weibo;

import com.mireto.game.thirdpart.inter.GameListener;

/** Stand-in for the Tencent Weibo sign-in SDK's answer listener. */
public interface TencentWeiboListener extends GameListener {
}
