/*
 * Checks that AutoResizeTextView starts with a plain TextView's text size. It also checks that
 * laying out short text in a 400 by 400 box leaves an explicitly set 20 px size unchanged.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AutoResizeTextViewTest {

	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void keepsTheTextSizeItIsBuiltWith() {
		assertEquals(new TextView(context).getTextSize(), new AutoResizeTextView(context).getTextSize(), 0);
	}

	@Test
	public void shortTextDoesNotGrowPastItsSize() {
		AutoResizeTextView view = new AutoResizeTextView(context);
		// The size is set in raw pixels so the expected value doesn't depend on screen density.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
		view.setText("Hi");
		int spec = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
		view.measure(spec, spec);
		view.layout(0, 0, 400, 400);
		// A zero delta: any growth or shrink of the size fails.
		assertEquals(20, view.getTextSize(), 0);
	}
}
