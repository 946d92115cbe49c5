/*
 * Stand-in for the AdMob SDK (com.google.ads): no ads are served. A request only keeps the test
 * device ids it is given.
 */
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
	/**
	 * The SDK also has INVALID_REQUEST, NETWORK_ERROR and INTERNAL_ERROR; only NO_FILL exists
	 * here.
	 */
	public enum ErrorCode {
		NO_FILL
	}

	private final Set<String> mTestDevices = new LinkedHashSet<String>();

	public AdRequest() {
	}

	public AdRequest addTestDevice(String testDevice) {
		mTestDevices.add(testDevice);
		return this;
	}
}
