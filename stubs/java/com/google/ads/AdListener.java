/*
 * Stand-in for the AdMob SDK (com.google.ads): no ads are served. The callbacks an AdView reports
 * to; the stand-in only ever calls onFailedToReceiveAd (NO_FILL).
 */
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
