/*
 * Checks that SizeView, measured at an exact width of 500 with no height limit, stops a 400 px
 * tall child from growing it past the 300 px height given to setMaxSize.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SizeViewTest {

	@Test
	public void unspecifiedHeightIsCappedAtMax() {
		Context context = RuntimeEnvironment.getApplication();
		SizeView view = new SizeView(context);
		view.addView(new View(context), new FrameLayout.LayoutParams(100, 400));
		view.setMaxSize(300, 300);
		view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		assertEquals(300, view.getMeasuredHeight());
	}
}
