/*
 * Lets a single object serve several callbacks, told apart by i.
 */
package com.selverel.utils;

/**
 * One callback for many events: i tells which event it is, in carries its argument, and the
 * answer is the event's result.
 */
public interface MultiplexRunnable {
	public Object run(Object in, int i);
}
