/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk): no ads are shown. The delegate the
 * Chartboost stand-in asks and reports to.
 */
package com.chartboost.sdk;

public interface ChartboostDelegate {
	boolean shouldDisplayInterstitial(String location);

	boolean shouldRequestInterstitial(String location);

	boolean shouldRequestMoreApps();

	boolean shouldDisplayMoreApps();

	void didCloseInterstitial(String location);

	void didClickInterstitial(String location);

	void didCacheInterstitial(String location);

	void didDismissInterstitial(String location);

	void didFailToLoadInterstitial(String location);

	void didShowInterstitial(String location);

	void didCacheMoreApps();

	void didClickMoreApps();

	void didCloseMoreApps();

	void didDismissMoreApps();

	void didFailToLoadMoreApps();

	void didShowMoreApps();

	boolean shouldDisplayLoadingViewForMoreApps();

	boolean shouldRequestInterstitialsInFirstSession();
}
