/*
 * Checks two ways of building a BarMenu. One is from an attribute set with a vertical orientation.
 * The other is in code with a wrap-content height and a colour background, where the measured
 * height must follow the content rather than fill its 1000-pixel limit.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BarMenuTest {

	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void inflatesWithAnOrientation() {
		// buildAttributeSet feeds the attribute-set constructor a vertical orientation, as
		// inflation from layout XML would.
		BarMenu bar = new BarMenu(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.orientation, "vertical").build());
		assertEquals(LinearLayout.VERTICAL, bar.getOrientation());
	}

	@Test
	public void colourBackgroundLeavesTheHeightToTheContent() {
		BarMenu bar = new BarMenu(context);
		bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		bar.setBackgroundColor(Color.BLUE);
		bar.addItem(0, "NEW PHOTO");
		bar.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
		// A height under 200 of the 1000 allowed shows the colour background did not stretch the
		// bar to its limit.
		assertTrue(bar.getMeasuredHeight() < 200);
	}
}
