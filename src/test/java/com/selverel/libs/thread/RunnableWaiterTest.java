/*
 * Checks that a thread blocked in unlockOnSignal is released even when the wrapped runnable
 * throws; the 5-second timeout turns a hang into a failure.
 */
package com.selverel.libs.thread;

import org.junit.Test;

public class RunnableWaiterTest {

	@Test(timeout = 5000)
	public void waiterWakesWhenTheRunnableThrows() {
		final RunnableWaiter waiter = new RunnableWaiter(new Runnable() {
			public void run() { throw new IllegalStateException("failed"); }
		});
		waiter.lock();
		new Thread() {
			public void run() {
				try {
					waiter.run();
				} catch (IllegalStateException e) {
				}
			}
		}.start();
		waiter.unlockOnSignal();
	}
}
