package com.mireto.game.thirdpart.cmcc;

import com.mireto.game.thirdpart.inter.DopayListener;

/** Stand-in for the China Mobile pay SDK's answer listener. */
public interface CmccPayListener extends DopayListener {
}
