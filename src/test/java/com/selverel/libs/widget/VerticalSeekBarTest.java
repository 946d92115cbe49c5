/*
 * Feeds a press and then a cancel at the same point straight into VerticalSeekBar's onTouchEvent
 * and records the tracking calls on its change listener: the cancel must end tracking, so the list
 * is exactly start, then stop.
 */
package com.selverel.libs.widget;

import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VerticalSeekBarTest {

	@Test
	public void cancelledTouchStopsTracking() {
		VerticalSeekBar bar = new VerticalSeekBar(RuntimeEnvironment.getApplication());
		List<String> calls = new ArrayList<String>();
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				calls.add("start");
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
				calls.add("stop");
			}
		});
		// The arguments are downTime, eventTime, action, x, y and metaState, so both events are at
		// time 0 and at point (5, 5).
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
		assertEquals(List.of("start", "stop"), calls);
	}
}
