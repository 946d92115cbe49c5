/*
 * Robolectric tests of how ScreenInfoLayout tracks a 100×50 view on a live activity: the layout is
 * placed around that view and then taken off screen. layOut forces a layout and advances
 * main-looper time so that posted work comes due. The first test passes if nothing throws, and the
 * second expects onGlobalLayout calls only while the layout is attached.
 */
package com.selverel.libs.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A layout that tracks a view on a screen, then is taken off the screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenInfoLayoutTest {

	Activity activity;
	FrameLayout content;
	View tracked;

	@Before
	public void screenWithTrackedView() {
		// setup() takes the activity through create, start and resume, so the content frame exists
		// and is attached.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		content = activity.findViewById(android.R.id.content);
		tracked = new View(activity);
		content.addView(tracked, new FrameLayout.LayoutParams(100, 50));
	}

	/**
	 * Requests a layout, then runs the main looper for that many milliseconds of virtual time; 0
	 * runs only what is already due.
	 */
	void layOut(long millis) {
		tracked.requestLayout();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void retrackDueAfterRemovalDoesNothing() {
		ScreenInfoLayout info = new ScreenInfoLayout(activity);
		content.addView(info);
		info.positionAround(tracked);
		layOut(0);
		content.removeView(info);
		// the retrack that layout posted comes due with the layout off screen
		layOut(10);
	}

	@Test
	public void tracksOnlyWhileOnScreen() {
		int[] layouts = { 0 };
		ScreenInfoLayout info = new ScreenInfoLayout(activity) {
			@Override
			public void onGlobalLayout() {
				layouts[0]++;
			}
		};
		content.addView(info);
		info.positionAround(tracked);
		// The layout is removed before any layout has run, so the forced layout that follows must
		// not reach the counting override.
		content.removeView(info);
		layOut(10);
		assertEquals(0, layouts[0]);
		content.addView(info);
		layOut(10);
		assertTrue(layouts[0] > 0);
	}
}
