/*
 * Checks that DataReader.skip, started inside one brace block, passes its closing brace and the
 * whole next block, nested blocks included, and returns the next block's line index.
 */
package com.selverel.facelift.base.data;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DataReaderTest {

	@Test
	public void skipFindsTheNextBlockPastNestedOnesAndClosingBraces() {
		List<String> lines = Arrays.asList(
				"a = {", "1 2", "}",
				"{ b = 1", "c = {", "3", "}", "}",
				"d = {", "4", "}");
		// From inside a: its "}", then the block that "{ b = 1" opens, are passed over.
		assertEquals(8, DataReader.skip(lines, 1));
	}
}
