/*
 * Stand-in for the AdMob SDK (com.google.ads): no ads are served. Ad is the type the listener
 * callbacks hand back; AdView is the only one.
 */
package com.google.ads;

/**
 * The SDK's Ad also declares isReady and stopLoading, which this stub leaves out.
 */
public interface Ad {
	void loadAd(AdRequest request);

	void setAdListener(AdListener listener);
}
