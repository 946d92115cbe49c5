/*
 * computeBounds on a triangle with x 10, 30, 20 and y 5, 15, 45 must give left 10, top 5 (the
 * smallest y), right 30 and bottom 45.
 */
package com.selverel.math;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PolygonTest {

	@Test
	public void boundsHaveTopAboveBottom() {
		RectF r = new RectF();
		new Polygon(new double[] { 10, 30, 20 }, new double[] { 5, 15, 45 }).computeBounds(r);
		assertEquals(new RectF(10, 5, 30, 45), r);
	}
}
