/*
 * Tests OperationQueue's run cycle through status listeners that log into the shared calls list,
 * alongside the operations themselves. The first test runs the queue in the background, pumping
 * the main looper until it stops. It expects an operation added from onStartedRunning to run in
 * the same pass, after the one already queued. The second shows that an operation throwing during
 * runNow ends the run as canceled, and that the queued operation after it never runs, not even in
 * the next run. The queue is then ready for another runNow.
 */
package com.selverel.libs.thread;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OperationQueueTest {

	/**
	 * A shared log of callbacks and operation runs; both tests assert its exact order.
	 */
	final List<String> calls = new ArrayList<String>();

	/** Records the callbacks; a start may add one more operation. */
	OperationQueue.OperationStatus recorder(final Runnable addedAtStart) {
		return new OperationQueue.OperationStatus() {
			public void onStartedRunning(OperationQueue queue) {
				calls.add("started");
				// Adding work here, while the run is starting, checks that an operation queued by
				// a listener still joins that run.
				if (addedAtStart != null)
					queue.addOperation(addedAtStart, 1);
			}
			public void onFinishedRunning(OperationQueue queue, boolean canceled) { calls.add("finished " + canceled); }
			public void onProgressChanged(OperationQueue queue, double progress) {}
		};
	}

	Runnable record(final String name) {
		return new Runnable() {
			public void run() { calls.add(name); }
		};
	}

	@Test
	public void backgroundRunCallsStartListenersThatMayAddWork() throws Exception {
		OperationQueue queue = new OperationQueue();
		queue.addStatusListener(recorder(record("added")));
		queue.addOperation(record("op"), 1);
		queue.runInBackground();
		// Idling the main looper each round lets anything the queue posts there run. The 200
		// rounds of 10 ms bound the wait to about two seconds.
		for (int i = 0; i < 200 && queue.isRunning(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(List.of("started", "op", "added", "finished false"), calls);
	}

	@Test
	public void failingOperationCancelsTheRunAndTheQueueRunsAgain() {
		OperationQueue queue = new OperationQueue();
		queue.addStatusListener(recorder(null));
		queue.addOperation(new Runnable() {
			public void run() { throw new IllegalStateException("failed"); }
		}, 1);
		queue.addOperation(record("skipped"), 1);
		// The exception does not escape runNow, since the test goes on past it.
		queue.runNow();
		assertFalse(queue.isRunning());

		queue.addOperation(record("op"), 1);
		queue.runNow();
		// The first run logs only its start and a canceled finish, and skipped is absent from both
		// runs.
		assertEquals(List.of("started", "finished true", "started", "op", "finished false"), calls);
	}
}
