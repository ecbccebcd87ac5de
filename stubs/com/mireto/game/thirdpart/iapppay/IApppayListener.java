package com.mireto.game.thirdpart.iapppay;

import com.mireto.game.thirdpart.inter.DopayListener;

/** Stand-in for the IAppPay pay SDK's answer listener. */
public interface IApppayListener extends DopayListener {
}
