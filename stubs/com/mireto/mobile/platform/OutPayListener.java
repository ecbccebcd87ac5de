package com.mireto.mobile.platform;

import com.mireto.game.thirdpart.inter.DopayListener;

/** Stand-in for the Qike pay SDK's answer listener. */
public interface OutPayListener extends DopayListener {
}
