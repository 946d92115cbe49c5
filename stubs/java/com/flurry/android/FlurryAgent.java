/*
 * Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent): nothing is recorded or
 * sent anywhere; each call is only written to the Android log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "onStartSession " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "onEndSession");
	}

	public static void onEvent(String eventId) {
		Log.d(TAG, "onEvent " + eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.d(TAG, "logEvent " + eventId + " " + parameters);
	}

	public static void setGender(byte gender) {
		Log.d(TAG, "setGender " + gender);
	}
}
