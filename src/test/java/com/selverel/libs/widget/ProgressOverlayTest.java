/*
 * Checks that attachTo replaces whatever size the given params carry with match_parent on both
 * sides. It also checks that in stack-like mode the overlay is gone once every object added with
 * addProcessingObject has been removed.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProgressOverlayTest {

	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void attachedWithParamsCoversItsParent() {
		ProgressOverlay overlay = new ProgressOverlay(context);
		// The params are 0 by 0, so match_parent can only come from attachTo.
		overlay.attachTo(new LinearLayout(context), new LinearLayout.LayoutParams(0, 0));
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
	}

	@Test
	public void stackLikeHidesOnceItsObjectsAreRemoved() {
		ProgressOverlay overlay = new ProgressOverlay(context);
		overlay.setBeStackLike(true);
		// Two distinct objects are added and then removed in the order they were added.
		Object a = new Object(), b = new Object();
		overlay.addProcessingObject(a);
		overlay.addProcessingObject(b);
		overlay.removeProcessingObject(a);
		overlay.removeProcessingObject(b);
		// Gone only after the second removal, when no processing object is left.
		assertEquals(View.GONE, overlay.getVisibility());
	}
}
