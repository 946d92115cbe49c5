/*
 * Tells the UI thread by comparing the caller's looper with the main one, so a thread without a
 * looper counts as not the UI thread. Also keeps one lazily made main-thread handler.
 */
package com.selverel.libs.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Helpers for code that must run on, or know about, the main (UI) thread.
 */
public class ThreadUtils {

	static Handler mainHandler = null;

	public static boolean isUIThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Throws when called from any thread but the UI thread.
	 */
	public static void assertOnUIThread() {
		if (!isUIThread())
			throw new RuntimeException("must be called on the UI thread, not on " + Thread.currentThread().getName());
	}

	/**
	 * A handler that runs posted work on the UI thread.
	 */
	public static synchronized Handler getMainHandler() {
		// The method is synchronized, so threads that ask first at the same time still share one
		// handler.
		if (mainHandler == null)
			mainHandler = new Handler(Looper.getMainLooper());
		return mainHandler;
	}
}
