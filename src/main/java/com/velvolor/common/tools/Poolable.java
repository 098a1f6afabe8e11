/*
 * Declares state checks plus begin, clear and recycle operations, with no behavior defined here.
 */
package com.velvolor.common.tools;

public interface Poolable {
	
	boolean isEmpty();
	
	boolean contains(Poolable obj);
	
	boolean isFull();
	
	boolean isClosed();
	
	void begin();
	
	void clear();
	
	boolean isRunning();
	
	void recycle();
	
	boolean isValid();
}
