package com.mireto.game.thirdpart.punchbox;

import com.mireto.game.thirdpart.standin.AdStandIn;

/**
 * Stand-in for the PunchBox ad SDK, whose ad service is not rebuilt here: GamePlugin reaches the
 * showBanner, destroyBanner and showFull it inherits from AdStandIn.
 */
public class PunchBoxAdManager extends AdStandIn {
}
