/*
 * Checks how BannerImage measures when one side is given as AT_MOST. The helper sets a bitmap,
 * measures with the given specs and lays the view out at its measured size, so the drawable's
 * bounds get set.
 */
package com.selverel.libs.widget;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BannerImageTest {

	static BannerImage measured(int bmpW, int bmpH, int widthSpec, int heightSpec) {
		BannerImage banner = new BannerImage(RuntimeEnvironment.getApplication());
		banner.setImageBitmap(Bitmap.createBitmap(bmpW, bmpH, Bitmap.Config.ARGB_8888));
		banner.measure(widthSpec, heightSpec);
		banner.layout(0, 0, banner.getMeasuredWidth(), banner.getMeasuredHeight());
		return banner;
	}

	@Test
	public void keepsWithinTheAtMostSide() {
		// a tall picture, exact width, at most 600 high: held at 600 and drawn in ratio
		BannerImage tall = measured(100, 400, MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(600, MeasureSpec.AT_MOST));
		// The full 600 allowed is taken.
		assertEquals(600, tall.getMeasuredHeight());
		// The 100 by 400 picture scaled to 600 high is 150 wide, and centred in 300 it spans 75 to
		// 225.
		assertEquals(new Rect(75, 0, 225, 600), tall.getDrawable().getBounds());

		// a wide picture, exact height, at most 300 wide
		BannerImage wide = measured(400, 100, MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		// At 200 high the 400 by 100 picture would need 800 wide, so the width stops at its 300
		// limit while the exact height stays 200.
		assertEquals(300, wide.getMeasuredWidth());
		assertEquals(200, wide.getMeasuredHeight());
	}
}
