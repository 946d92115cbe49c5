/*
 * Checks that waitForIdle blocks until a 100 ms doInThread run has finished; the 5-second timeout
 * turns a hang into a failure, and quit lets the worker end afterwards.
 */
package com.selverel.libs.thread;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class RestartableThreadTest {

	@Test(timeout = 5000)
	public void waitForIdleWaitsForTheRunToEnd() {
		RestartableThread worker = new RestartableThread() {
			public void doInThread() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
		};
		worker.start();
		worker.waitForIdle();
		assertTrue(worker.isIdle());
		worker.quit();
	}
}
