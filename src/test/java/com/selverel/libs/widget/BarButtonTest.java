/*
 * Checks that setting a null bitmap on a BarButton that had a 10-pixel image brings getImageWidth
 * back to 0 instead of keeping the old width.
 */
package com.selverel.libs.widget;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BarButtonTest {

	@Test
	public void clearsItsImage() {
		BarButton button = new BarButton(RuntimeEnvironment.getApplication());
		button.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		button.setImageBitmap(null);
		assertEquals(0, button.getImageWidth());
	}
}
