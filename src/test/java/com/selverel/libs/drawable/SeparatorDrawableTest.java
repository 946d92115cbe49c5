/*
 * Draws a two-drawable SeparatorDrawable onto a 100 by 10 bitmap without setting a level. It
 * checks that pixels near both ends show the white drawable and not the blue one.
 */
package com.selverel.libs.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selverel.utils.AppKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SeparatorDrawableTest {

	@Test
	public void levelZeroHighlightsNoPart() {
		// The application context is handed to AppKeys before the drawable is built.
		AppKeys.setContext(RuntimeEnvironment.getApplication());
		SeparatorDrawable strip = new SeparatorDrawable(new ColorDrawable(Color.WHITE), new ColorDrawable(Color.BLUE), 2);
		strip.setBounds(0, 0, 100, 10);
		Bitmap out = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);

		strip.draw(new Canvas(out));

		// x = 10 and x = 90 sample opposite ends of the 100-pixel strip at mid height, so a
		// highlighted part at either end would show as blue.
		assertEquals(Color.WHITE, out.getPixel(10, 5));
		assertEquals(Color.WHITE, out.getPixel(90, 5));
	}
}
