package com.selverel.libs.utils.events;

import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;

@RunWith(RobolectricTestRunner.class)
public class TouchEventTest {

	@Test
	public void totalMatrixMapsThroughTheParentFirst() {
		Matrix scale = new Matrix();
		scale.setScale(2, 2);
		Matrix shift = new Matrix();
		shift.setTranslate(10, 0);
		TouchEvent parent = new TouchEvent();
		parent.setMatrix(scale);
		TouchEvent child = new TouchEvent();
		child.setMatrix(shift);
		child.onTouchEvent(parent);

		Matrix total = new Matrix();
		child.getTotalMatrix(total);
		float[] point = { 1, 1 };
		total.mapPoints(point);
		assertArrayEquals(new float[] { 12, 2 }, point, 0.001f);
	}
}
