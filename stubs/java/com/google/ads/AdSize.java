/*
 * Stand-in for the AdMob SDK (com.google.ads): no ads are served. A banner size in dp; the smart
 * banner is as wide as its parent and its height follows the screen height (32, 50 or 90 dp).
 */
package com.google.ads;

public class AdSize {
	public static final int FULL_WIDTH = -1;
	public static final int AUTO_HEIGHT = -2;

	/**
	 * The SDK's fixed sizes, such as BANNER and IAB_MRECT, are not defined here.
	 */
	public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

	private final int mWidth;
	private final int mHeight;

	private AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	int getWidth() {
		return mWidth;
	}

	int getHeight() {
		return mHeight;
	}
}
