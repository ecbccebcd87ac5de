package com.mireto.game.thirdpart.domob.ads;

import com.mireto.game.thirdpart.standin.AdStandIn;

/**
 * Stand-in for the Domob ad SDK, whose ad service is not rebuilt here: GamePlugin reaches the
 * showBanner, destroyBanner and showFull it inherits from AdStandIn.
 */
public class DomobAdsManager extends AdStandIn {
}
