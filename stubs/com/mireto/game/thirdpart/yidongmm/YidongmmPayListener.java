package com.mireto.game.thirdpart.yidongmm;

import com.mireto.game.thirdpart.inter.DopayListener;

/** Stand-in for the Mobile MM pay SDK's answer listener. */
public interface YidongmmPayListener extends DopayListener {
}
