package com.mireto.game.thirdpart.mumayi;

import com.mireto.game.thirdpart.inter.DopayListener;

/** Stand-in for the Mumayi pay SDK's answer listener. */
public interface MmyPayListener extends DopayListener {
}
