package com.selverel.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppKeysTest {

	@Test
	public void gotoAppStoreBeforeAnyKeysOpensGooglePlay() {
		Application app = RuntimeEnvironment.getApplication();
		AppKeys.setContext(app);
		AppKeys keys = AppKeys.getShared();
		// The shared instance is saved first and put back in finally, so tests that run later
		// still find it.
		AppKeys.setShared(null);
		try {
			AppKeys.gotoAppStore(app, "com.example.app");
		} finally {
			AppKeys.setShared(keys);
		}
		assertEquals("market://details?id=com.example.app", shadowOf(app).getNextStartedActivity().getDataString());
	}
}
