package com.mireto.game.thirdpart.aiyouxi;

import com.mireto.game.thirdpart.inter.DopayListener;

/** Stand-in for the Aiyouxi pay SDK's answer listener. */
public interface AiyouxiListener extends DopayListener {
}
