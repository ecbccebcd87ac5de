/*
 * Callback receiving a success flag and an information string when an action ends.
 */
package com.mireto.game.thirdpart.inter;

public interface GameListener {

	public void onActionFinish(boolean result,String info);
}
