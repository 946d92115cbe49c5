/*
 * Checks that JNIHelper's text and binary stream readers keep reading past a short read until the
 * stream ends.
 */
package com.selverel.libs.nativelink;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JNIHelperTest {

	/** A stream whose first read ends early: the end of its first part. */
	static InputStream twoParts() {
		// A SequenceInputStream read returns at most what is left of its current part, so a reader
		// that stopped at the first short read would get only abc.
		return new SequenceInputStream(new ByteArrayInputStream("abc".getBytes()), new ByteArrayInputStream("def".getBytes()));
	}

	@Test
	public void streamsAreReadToTheirEnd() {
		// init gets an activity that is built but never set up.
		JNIHelper helper = JNIHelper.init(Robolectric.buildActivity(Activity.class).get());
		assertEquals("abcdef", helper.readStream(twoParts()));
		assertArrayEquals("abcdef".getBytes(), helper.readStreamBinary(twoParts()));
	}
}
