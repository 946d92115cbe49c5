/*
 * Checks that moving an item in an ItemDisplay moves its hit area and asks the drawable's callback
 * for exactly one redraw.
 */
package com.selverel.libs.drawable;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.selverel.math.Vector2D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ItemDisplayTest {

	@Test
	public void movedItemIsHitAndRedrawnAtItsNewPlace() {
		ItemDisplay display = new ItemDisplay(RuntimeEnvironment.getApplication().getResources());
		Bitmap bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.RED);
		display.addItem(bmp, new Vector2D(5, 5));
		display.addItem(bmp, new Vector2D(50, 5)); // the focused one
		// A one-element array, so the anonymous callback can count invalidations.
		final int[] invalidated = { 0 };
		display.setCallback(new Drawable.Callback() {
			public void invalidateDrawable(Drawable who) { invalidated[0]++; }
			public void scheduleDrawable(Drawable who, Runnable what, long when) {}
			public void unscheduleDrawable(Drawable who, Runnable what) {}
		});

		// Item 0 goes from (5, 5) to (100, 100). Its new place must hit and its old place must
		// not, with a single invalidateDrawable call expected for the move.
		display.moveItemTo(0, new Vector2D(100, 100));

		ItemDisplay.Item item = display.getItem(0);
		assertTrue(item.hitTest(new Vector2D(100, 100)));
		assertFalse(item.hitTest(new Vector2D(5, 5)));
		assertEquals(1, invalidated[0]);
	}
}
