/*
 * Builds a LabeledSeekBar titled SIZE with text size 40 after giving AppKeys the application
 * context. Both labels must use that size, and the progress label must get a positive width, which
 * rules out the negative WRAP_CONTENT and MATCH_PARENT.
 */
package com.selverel.photoeditor.widget;

import com.selverel.utils.AppKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LabeledSeekBarTest {

	@Test
	public void textSizeGivenAtConstructionIsShown() {
		AppKeys.setContext(RuntimeEnvironment.getApplication());
		LabeledSeekBar bar = new LabeledSeekBar(RuntimeEnvironment.getApplication(), "SIZE", 40f);
		assertEquals(40f, bar.mTitle.getTextSize(), 0);
		assertEquals(40f, bar.mProgressLabel.getTextSize(), 0);
		assertTrue(bar.mProgressLabel.getLayoutParams().width > 0);
	}
}
