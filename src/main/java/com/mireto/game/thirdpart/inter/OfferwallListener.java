/*
 * Callback receiving a success flag and an index when an offerwall action ends.
 */
package com.mireto.game.thirdpart.inter;

/**
 * 免费下载接口回应
 * */
public interface OfferwallListener
{
	void onOfferwallFinish(boolean success,int index);
}
