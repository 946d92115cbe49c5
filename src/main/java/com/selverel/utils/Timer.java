/*
 * Measures time since the last start call on the elapsedRealtime clock, which keeps counting
 * through deep sleep; the constructor starts it.
 */
package com.selverel.utils;

import android.os.SystemClock;

/**
 * 
 * Used to count elapsed miliseconds, seconds
 * general purpose 
 * 
 */
public class Timer {
    private long startTime;

    public Timer() {
        start();
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }
    
	/**
	 * Sets the start point ahead of now: start(1.5) makes wentBy about -1500 at once, reaching 0
	 * after 1.5 seconds.
	 */
	public void start(double seconds) {
		startTime = Math.round(1000*seconds) +  SystemClock.elapsedRealtime();
	}

    public long wentBy() {
        return SystemClock.elapsedRealtime() - startTime;
    }
    
    public double seconds() {
    	return wentBy()/1000.0;
    }
}
