package com.mireto.game.thirdpart.maopao;

import com.mireto.game.thirdpart.inter.DopayListener;

/** Stand-in for the Maopao pay SDK's answer listener. */
public interface MaopaoPayListener extends DopayListener {
}
