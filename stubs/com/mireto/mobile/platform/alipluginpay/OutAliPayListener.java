package com.mireto.mobile.platform.alipluginpay;

import com.mireto.game.thirdpart.inter.DopayListener;

/** Stand-in for the Alipay plug-in pay SDK's answer listener. */
public interface OutAliPayListener extends DopayListener {
}
