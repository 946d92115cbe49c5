/*
 * Covers two parts of TouchEvent. First, a child event's total matrix applies the parent's matrix
 * before its own. Second, scale and rotate gestures fed from one TouchEvent return to idle when
 * the second of two fingers lifts. A helper builds multi-finger MotionEvents with consecutive
 * pointer ids.
 */
package com.selverel.libs.utils.events;

import android.graphics.Matrix;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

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
		// Passing the parent event to the child links them, and getTotalMatrix then combines both
		// matrices.
		child.onTouchEvent(parent);

		Matrix total = new Matrix();
		child.getTotalMatrix(total);
		float[] point = { 1, 1 };
		total.mapPoints(point);
		// Parent first: (1, 1) scaled by 2 is (2, 2), then shifted 10 in x gives (12, 2). Applying
		// the child first would give (22, 2).
		assertArrayEquals(new float[] { 12, 2 }, point, 0.001f);
	}

	@Test
	public void pinchAndTurnEndWhenOneOfTwoFingersLifts() {
		TouchEvent touch = new TouchEvent();
		TouchScaleGesture scale = new TouchScaleGesture();
		TouchRotateGesture rotate = new TouchRotateGesture();
		// Pointer index 1 in the action's index bits marks the second finger as the one going down
		// or up.
		int pointerUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		// The first finger goes down at the origin and the second at (100, 0). The second then
		// moves to (150, 50) and lifts there.
		MotionEvent[] events = { fingers(MotionEvent.ACTION_DOWN, 0, 0), fingers(pointerDown, 0, 0, 100, 0),
				fingers(MotionEvent.ACTION_MOVE, 0, 0, 150, 50), fingers(pointerUp, 0, 0, 150, 50) };
		for (MotionEvent e : events) {
			// touch is updated first on every event because both gestures read their input from
			// it.
			touch.onTouchEvent(e);
			scale.onTouchEvent(touch);
			rotate.onTouchEvent(touch);
		}

		assertEquals(TouchScaleGesture.STATE_IDLE, scale.state);
		assertEquals(TouchRotateGesture.STATE_IDLE, rotate.state);
	}

	/** One finger for each (x, y) pair, with ids 0, 1, ... */
	private static MotionEvent fingers(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The times, meta state, button state, device, edge flags, source and flags are all 0, and
		// both precisions are 1.
		return MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
