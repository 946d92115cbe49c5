/*
 * Checks RequestCodes.containsCodeFor as the first call in a process: the private static instance
 * is cleared by reflection, then an unknown key must report false and a key passed to nextCode
 * must report true.
 */
package com.selverel.libs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestCodesTest {

	@Test
	public void containsCodeForAsFirstCall() throws Exception {
		// as in a new process, where no other call has made the singleton yet
		Field instance = RequestCodes.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);

		assertFalse(RequestCodes.containsCodeFor("never asked"));
		RequestCodes.nextCode("asked");
		assertTrue(RequestCodes.containsCodeFor("asked"));
	}
}
