/*
 * Each test starts from a BitmapView holding a 40 by 20 bitmap, with AppKeys given the application
 * context first. The tests check that rotateFace swaps width and height and that scaleDown divides
 * both. They also check that freezeDisplay has no effect before layout, and that attaching the
 * view to an activity calls jumpToCurrentState on its background.
 */
package com.selverel.libs.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.selverel.utils.AppKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BitmapViewTest {

	BitmapView view;

	@Before
	public void viewWithPicture() {
		AppKeys.setContext(RuntimeEnvironment.getApplication());
		view = new BitmapView(RuntimeEnvironment.getApplication());
		view.setBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
	}

	@Test
	public void rotateAndScaleDownChangeThePicture() throws Exception {
		assertTrue(view.rotateFace());
		// A quarter turn: 40 by 20 becomes 20 by 40.
		assertEquals(20, view.getBitmap().getWidth());
		assertEquals(40, view.getBitmap().getHeight());

		// A factor of 2 halves each side, so 20 by 40 becomes 10 by 20.
		view.scaleDown(2);
		assertEquals(10, view.getBitmap().getWidth());
		assertEquals(20, view.getBitmap().getHeight());
	}

	@Test
	public void freezeBeforeLayoutStaysUnfrozen() {
		// The view has never been measured or laid out at this point.
		view.freezeDisplay();
		assertFalse(view.isFrozen());
	}

	@Test
	public void attachingJumpsItsDrawablesToTheirState() {
		final int[] jumps = { 0 };
		// A minimal drawable whose only behaviour is counting jumpToCurrentState calls.
		view.setBackground(new Drawable() {
			public void draw(Canvas canvas) {}
			public void setAlpha(int alpha) {}
			public void setColorFilter(ColorFilter cf) {}
			public int getOpacity() { return PixelFormat.TRANSLUCENT; }
			public void jumpToCurrentState() { jumps[0]++; }
		});
		// setContentView on a set-up activity attaches the view to a window, and that attachment
		// is when the jump is expected.
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
		assertTrue(jumps[0] > 0);
	}
}
