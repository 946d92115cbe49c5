/*
 * Checks that FuncLayout hands its own measure specs, unchanged, to a child's MeasureFunc.
 */
package com.selverel.libs.layout;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FuncLayoutTest {

	@Test
	public void funcGetsTheParentsSpecs() {
		FuncLayout layout = new FuncLayout(RuntimeEnvironment.getApplication());
		FuncLayout.LayoutParams lp = new FuncLayout.LayoutParams(10, 10, 0, 0);
		// Filled by the callback: the horizontal spec goes in [0] and the vertical one in [1].
		final int[] specs = new int[2];
		lp.func = new FuncLayout.MeasureFunc() {
			public void onMeasureFunc(FuncLayout parent, View child, int h, int v, int cycle) {
				specs[0] = h;
				specs[1] = v;
			}
		};
		layout.addView(new View(RuntimeEnvironment.getApplication()), lp);
		// The two specs differ in both size and mode (300 exactly, 50 at most), so a swapped or
		// rebuilt spec fails the equality checks.
		int wide = MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY);
		int low = MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST);

		layout.measure(wide, low);

		assertEquals(wide, specs[0]);
		assertEquals(low, specs[1]);
	}
}
