/*
 * Robolectric tests of IconSelectorView's grid. Each icon is a square ShapeDrawable of a chosen
 * size, and the view is measured at an exact 100 px width with free height. The expected bounds
 * follow from that width, the icon size and the 5 px gap. The tests also cover a view with no
 * icons, swapping in larger icons, and an animation that was started before the view was attached.
 */
package com.selverel.widgets;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IconSelectorViewTest {

	/**
	 * Each icon reports size × size as its intrinsic size; the expected rectangles below are
	 * derived from it.
	 */
	static Drawable icon(int size) {
		ShapeDrawable d = new ShapeDrawable();
		d.setIntrinsicWidth(size);
		d.setIntrinsicHeight(size);
		return d;
	}

	static Drawable[] icons(int count, int size) {
		Drawable[] d = new Drawable[count];
		for (int i = 0; i < count; i++)
			d[i] = icon(size);
		return d;
	}

	/** A selector 100 px wide, measured and laid out; icons are 5 px apart. */
	static IconSelectorView laidOut(Drawable[] icons) {
		IconSelectorView v = new IconSelectorView(RuntimeEnvironment.getApplication());
		v.setIcons(icons);
		// Height is UNSPECIFIED, so the measured height comes only from how many rows the icons
		// need.
		v.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		return v;
	}

	@Test
	public void iconsSitInSpacedCellsAndTapsFindThem() {
		Drawable[] d = icons(8, 20);
		IconSelectorView v = laidOut(d);
		// With 20 px icons 5 px apart, columns start at 0, 25, 50 and 75 (75 + 20 = 95 fits in
		// 100, but 100 + 20 does not), so 8 icons make 2 rows of 4 and the height is 20 + 5 + 20 =
		// 45; icon 6 is row 1, column 2, at (50, 25).
		assertEquals(45, v.getHeight());
		assertEquals(new Rect(0, 0, 20, 20), d[0].getBounds());
		assertEquals(new Rect(50, 25, 70, 45), d[6].getBounds());
		assertEquals(6, v.getIndexFromPoint(60, 30));
	}

	@Test
	public void withoutIconsMeasuresEmptyAndIgnoresTaps() {
		IconSelectorView v = laidOut(null);
		assertEquals(0, v.getHeight());
		// False means the down is not consumed, so the rest of that gesture would not be delivered
		// to the view.
		assertFalse(v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
	}

	@Test
	public void newIconsRearrangeAndAskForLayout() {
		IconSelectorView v = laidOut(icons(4, 20));
		Drawable[] big = icons(4, 45);
		v.setIcons(big);
		assertTrue(v.isLayoutRequested());
		// 45 px icons step by 50, so only columns 0 and 50 fit (50 + 45 = 95); icon 2 starts row 1
		// at y 50. The check runs before any new layout, so setIcons itself must set the bounds.
		assertEquals(new Rect(0, 50, 45, 95), big[2].getBounds());
	}

	@Test
	public void animatedIconStartedWhileDetachedRunsOnceShown() {
		AnimationDrawable anim = new AnimationDrawable();
		Drawable second = icon(20);
		anim.addFrame(icon(20), 100);
		anim.addFrame(second, 100);
		IconSelectorView v = new IconSelectorView(RuntimeEnvironment.getApplication());
		v.setIcons(new Drawable[] { anim });
		anim.start();
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(v);
		// Frames last 100 ms, so at 150 ms the second frame must be current; that only happens if
		// the frame switch scheduled by the drawable runs once the view is attached.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertSame(second, anim.getCurrent());
	}
}
