/*
 * Three points go into a Graph(3); the newest, at index -1, must smooth to itself (8, 80), and the
 * one before to x 4.5.
 */
package com.selverel.math;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GraphTest {

	@Test
	public void newestPointSmoothsToItself() {
		Graph g = new Graph(3);
		g.add(2, 20);
		g.add(4, 40);
		g.add(8, 80);
		assertEquals(4.5, g.getSmoothedX(-2), 0);
		assertEquals(8, g.getSmoothedX(-1), 0);
		assertEquals(80, g.getSmoothedY(-1), 0);
	}
}
