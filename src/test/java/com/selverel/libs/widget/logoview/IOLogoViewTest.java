/*
 * Builds an IOLogoView over an activity's content frame from an asset path that does not exist. It
 * expects that the view can still be drawn, and that once doneIniting is called and 200 ms of
 * main-looper time pass, it has left its parent.
 */
package com.selverel.libs.widget.logoview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.selverel.utils.AppKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IOLogoViewTest {

	@Test
	public void withoutItsLogoDrawsAndGoes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppKeys.setContext(activity.getApplication());
		IOLogoView logo = new IOLogoView(activity, activity.findViewById(android.R.id.content), "asset://no-such-logo.png");
		// Runs whatever the constructor posted to the main looper before the view is drawn.
		shadowOf(Looper.getMainLooper()).idle();

		logo.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		logo.doneIniting();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertNull(logo.getParent());
	}
}
