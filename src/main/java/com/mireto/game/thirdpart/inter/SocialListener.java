/*
 * Callback receiving a success flag and an information string when a social action ends.
 */
package com.mireto.game.thirdpart.inter;

public interface SocialListener {

	public void onActionFinish(boolean result,String info);
}
