/*
 * Wraps the Chartboost SDK in a lazily created singleton. setupAd creates the instance, subscribes
 * it to lifecycle signals and starts an SDK session. Static helpers then register named ad
 * locations, caching an interstitial for each, and show interstitials by index or name, falling
 * back to the default interstitial. The same instance is the SDK delegate: it re-caches after each
 * dismissal and forwards start, stop and destroy signals to the SDK. Every static helper except
 * setupAd throws a RuntimeException until setupAd has run.
 */
package com.selverel.utils;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.selverel.libs.signal.SignalManager;
import com.selverel.libs.signal.SignalManager.SignalListener;

import java.util.ArrayList;

public class ChartBoostUtils implements ChartboostDelegate, SignalListener {
	
	/**
	 * Cap on distinct location names; registerLocation throws when a sixth new name is added.
	 */
	private static final int MAX_NUM_LOCATION = 5;
	/**
	 * Created on the first setupAd call; later calls reuse it and run setup again on the same
	 * instance.
	 */
	private static ChartBoostUtils mSelf;
	private static final String TAG = "ChartBoostUtils";
	private Chartboost mChartBoost;
	/**
	 * Registration order matters, because showAd(int) indexes into this list, so the first
	 * registered name is index 0.
	 */
	private ArrayList<String> mAdLocations = new ArrayList<String>();
	
	/**
	 * Must run before any other static method here, since each of them checks that the singleton
	 * and its SDK object exist.
	 */
	public static void setupAd(final Activity activity, final SignalManager signals) {
		if (mSelf == null) {
			mSelf = new ChartBoostUtils();
		}
		mSelf.setupAd_(activity, signals);
	}
	
	/**
	 * Registers this instance with the signal manager so lifecycle signals arrive in onSignal, and
	 * passes it to onCreate as the delegate so the SDK callbacks below reach it.
	 */
	public void setupAd_(final Activity activity, final SignalManager signals) {
		signals.registerAll(this);
		
		mChartBoost = Chartboost.sharedChartboost();
		mChartBoost.onCreate(activity, AppKeys.getShared().chartboostId, AppKeys.getShared().chartboostSignature, this);
		mChartBoost.setImpressionsUseActivities(true);
		mChartBoost.startSession();
	}
	
	/**
	 * Returns true and starts caching an interstitial for a new name, or false for a name already
	 * held. The capacity check skips names already present, so with five names held,
	 * re-registering one returns false while a new sixth name throws.
	 */
	public static boolean registerLocation (String adLocationName) {
		if (mSelf == null || mSelf.mChartBoost == null) {
			throw new RuntimeException("ChartBoost not setup.  Did you call setupAd()?");
		}
		if (mSelf.mAdLocations.size() == MAX_NUM_LOCATION && !mSelf.mAdLocations.contains(adLocationName)) {
			throw new RuntimeException("Maximum number of locations reached.  Cannot add more.");
		}
		if (mSelf.mAdLocations.contains(adLocationName)) {
			Log.d(TAG, "Already contain location name: " + adLocationName);
			return false;
		}
		
		mSelf.mAdLocations.add(adLocationName);
		mSelf.mChartBoost.cacheInterstitial(adLocationName);
		
		return true;
	}
	
	/**
	 * The SDK's boolean answer is passed straight back, so the caller can tell whether the back
	 * press was handled.
	 */
	public static boolean tryOnBackPressed() {
		if (mSelf == null || mSelf.mChartBoost == null) {
			throw new RuntimeException("ChartBoost not setup.  Did you call setupAd()?");
		}
		
		return mSelf.mChartBoost.onBackPressed();
	}
	
	public static void showAd() {
		if (mSelf == null || mSelf.mChartBoost == null) {
			throw new RuntimeException("ChartBoost not setup.  Did you call setupAd()?");
		}
		
		mSelf.mChartBoost.showInterstitial();
		Log.d(TAG, "showAd() called");
	}

	/**
	 * An index at or past the list size shows the default interstitial instead; with two locations
	 * registered, index 2 falls back.
	 */
	public static void showAd (int index) {
		if (mSelf == null || mSelf.mChartBoost == null) {
			throw new RuntimeException("ChartBoost not setup.  Did you call setupAd()?");
		}

		if (index < mSelf.mAdLocations.size()) {
			mSelf.mChartBoost.showInterstitial(mSelf.mAdLocations.get(index));
		}
		else {
			showAd();
		}
		Log.d(TAG, "showAd(index) called");
	}

	/**
	 * A name that was never registered, including null, shows the default interstitial.
	 */
	public static void showAd (String adLocationName) {
		if (mSelf == null || mSelf.mChartBoost == null) {
			throw new RuntimeException("ChartBoost not setup.  Did you call setupAd()?");
		}
		
		if (containsAdLocation(adLocationName)) {
			mSelf.mChartBoost.showInterstitial(adLocationName);
		}
		else {
			showAd();
		}
		Log.d(TAG, "showAd(location) called");
	}
	
	/**
	 * Equality-based linear search; returns false when no locations are registered.
	 */
	private static boolean containsAdLocation(String adLocationName) {
		for (String location : mSelf.mAdLocations) {
			if (location.equals(adLocationName)) {
				return true;
			}
		}
		return false;
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	// Chartboost Delegates
	
	@Override
	public boolean shouldDisplayInterstitial(String location) { return true; }

	/**
	 * Interstitials may always be requested and displayed, while more-apps pages are never
	 * requested or displayed.
	 */
	@Override
	public boolean shouldRequestInterstitial(String location) { return true; }

	@Override
	public boolean shouldRequestMoreApps() { return false; }

	@Override
	public boolean shouldDisplayMoreApps() { return false; }

	@Override
	public void didCloseInterstitial(String location) {}

	@Override
	public void didClickInterstitial(String location) {}

	@Override
	public void didCacheInterstitial(String location) {
		Log.d(TAG, "Cached interstitial for location: " + location);
	}

	/**
	 * Re-caches straight after dismissal so the next show has an ad ready: the same location if it
	 * is registered, otherwise the default one.
	 */
	@Override
	public void didDismissInterstitial(String location) {
		if (mAdLocations.contains(location)) {
			mChartBoost.cacheInterstitial(location);
		}
		else {
			mChartBoost.cacheInterstitial();
		}
	}

	@Override
	public void didFailToLoadInterstitial(String location) {
		Log.d(TAG, "Failed to Load Interstitial for location: " + location);
	}

	@Override
	public void didShowInterstitial(String location) {
		Log.d(TAG, "Showed Interstitial for location: " + location);
	}

	@Override
	public void didCacheMoreApps() {}

	@Override
	public void didClickMoreApps() {}

	@Override
	public void didCloseMoreApps() {}

	@Override
	public void didDismissMoreApps() {}

	@Override
	public void didFailToLoadMoreApps() {}

	@Override
	public void didShowMoreApps() {}

	@Override
	public boolean shouldDisplayLoadingViewForMoreApps() { return false; }

	@Override
	public boolean shouldRequestInterstitialsInFirstSession() { return true; }

	
	///////////////////////////////////////////////////////////////////////////////////
	// Lifecycle!
	@Override
	public void onSignal(final Object signaler, final Comparable<?> signal, final Object[] args) {
		Activity activity;
		
		// Any signaler that is not an Activity is logged and ignored.
		try {
			activity = (Activity) signaler;
		}
		catch (Exception e) {
			Log.w(TAG, "onSignal signaler was not an Activity object.");
			return;
		}
		
		// Signals that arrive before setupAd, or that carry other names, are ignored.
		if (mChartBoost != null) {
			if (signal.equals("onStart")) {
				mChartBoost.onStart(activity);
			}
			else if (signal.equals("onStop")) {
				mChartBoost.onStop(activity);
			}
			else if (signal.equals("onDestroy")) {
				mChartBoost.onDestroy(activity);
			}
		}
	}
}
