/*
 * Declares the contract for an animated bitmap sequence: starting, stopping and querying playback,
 * a loop count from 0 to 65535, reading frames by index, freeing resources and registering a frame
 * listener.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;
import android.support.annotation.IntRange;

public interface AnimatedImage {

	boolean isRunning();
	
	void start();
	
	void stop();
	
	void recycle();
	
	int getLoopCount();
	
	void setLoopCount(@IntRange(from = 0, to = 65535) int loopCount);
	
	int getDuration();

	int getCurrentFrameIndex();

	Bitmap getCurrentFrame();

	Bitmap getFrame(@IntRange(from = 0, to = Integer.MAX_VALUE) int index);

	int getFrameCount();
	
	void setFrameListener(FrameAnimation.FrameListener listener);
	
}
