/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk.Chartboost): an ad service is not rebuilt,
 * so no ads are loaded or shown. Every interstitial that is cached or shown is reported to the
 * delegate as failed to load (when the delegate allows the request); back is never consumed.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final String DEFAULT_LOCATION = "Default";
	private static Chartboost sShared;

	private ChartboostDelegate mDelegate;

	private Chartboost() {
	}

	public static synchronized Chartboost sharedChartboost() {
		if (sShared == null) {
			sShared = new Chartboost();
		}
		return sShared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		mDelegate = delegate;
		Log.d(TAG, "onCreate " + appId);
	}

	/**
	 * Only decides how ads would be displayed; none are.
	 */
	public void setImpressionsUseActivities(boolean impressionsUseActivities) {
	}

	public void startSession() {
		Log.d(TAG, "startSession: no ads are served");
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT_LOCATION);
	}

	public void cacheInterstitial(String location) {
		failToLoad(location);
	}

	public void showInterstitial() {
		showInterstitial(DEFAULT_LOCATION);
	}

	/**
	 * The SDK asks the delegate's shouldDisplayInterstitial before showing; this stub never asks
	 * it and reports a failed load instead.
	 */
	public void showInterstitial(String location) {
		failToLoad(location);
	}

	/**
	 * No interstitial is ever on screen, so back is never consumed.
	 */
	public boolean onBackPressed() {
		return false;
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	private void failToLoad(String location) {
		if (mDelegate != null && mDelegate.shouldRequestInterstitial(location)) {
			mDelegate.didFailToLoadInterstitial(location);
		}
	}
}
