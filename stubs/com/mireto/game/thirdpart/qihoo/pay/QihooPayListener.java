package com.mireto.game.thirdpart.qihoo.pay;

import com.mireto.game.thirdpart.inter.DopayListener;

/** Stand-in for the Qihoo pay SDK's answer listener. */
public interface QihooPayListener extends DopayListener {
}
