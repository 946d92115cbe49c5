/*
 * Checks that a duplicate of a bitmap-built ReloadableBitmapDrawable clears its updating flag
 * within a second of being drawn.
 */
package com.selverel.libs.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.selverel.facelift.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReloadableBitmapDrawableTest {

	@Test
	public void drawingADuplicateOfABitmapOneEndsItsLoad() throws Exception {
		final ReloadableBitmapDrawable copy = new ReloadableBitmapDrawable(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).duplicate();
		copy.setBounds(0, 0, 8, 8);

		copy.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

		// The flag is polled, not read once, because the load may end after draw returns;
		// waitFor's result is true only if the condition came true in time.
		assertTrue(AppRunner.waitFor(() -> !copy.updating, 1000));
	}
}
