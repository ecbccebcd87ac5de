package com.mireto.game.thirdpart.adsmogo;

import com.mireto.game.thirdpart.standin.AdStandIn;

/**
 * Stand-in for the AdsMogo ad SDK, whose ad service is not rebuilt here: GamePlugin reaches the
 * showBanner, destroyBanner and showFull it inherits from AdStandIn.
 */
public class AdsMogoManager extends AdStandIn {
}
