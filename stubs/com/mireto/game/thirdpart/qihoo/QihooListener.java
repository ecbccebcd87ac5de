package com.mireto.game.thirdpart.qihoo;

import com.mireto.game.thirdpart.inter.GameListener;

/** Stand-in for the Qihoo sign-in SDK's answer listener. */
public interface QihooListener extends GameListener {
}
