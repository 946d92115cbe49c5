/*
 * Whatever toString gives for Vector2D (float) and Vectord2D (double) must read back through
 * fromString to the same x and y, negatives included.
 */
package com.selverel.math;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class Vector2DTest {

	@Test
	public void fromStringReadsToString() {
		Vector2D v = new Vector2D();
		v.fromString(new Vector2D(1.5f, -2f).toString());
		assertEquals(1.5f, v.x, 0);
		assertEquals(-2f, v.y, 0);

		Vectord2D d = new Vectord2D();
		d.fromString(new Vectord2D(-1.5, 2).toString());
		assertEquals(-1.5, d.x, 0);
		assertEquals(2, d.y, 0);
	}
}
