package com.selverel.libs.thread;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/*
 * ThreadWaiter
 * 
 * Utility class for locking and waiting/signaling threads
 * 
 * Signal can be called from any thread
 * wait should only be called from a single worker thread that used for processing
 */

public class ThreadWaiter {
	ReentrantLock lock = new ReentrantLock();
	Condition cond = lock.newCondition();	

	public void lock() {
		lock.lock();
	}

	public void signal() {
		lock.lock();
		cond.signal();
		lock.unlock();
	}

	public void signalAll() {
		lock.lock();
		cond.signalAll();
		lock.unlock();
	}
	
	/**
	 * The caller must hold the lock from lock(). Awaiting releases it, so a signal sent in between
	 * is not lost.
	 */
	public void unlockOnSignal() {
		cond.awaitUninterruptibly();
		lock.unlock();
	}
	
	public boolean unlockOnSignal(double timeoutSeconds) {
		boolean caughtSignal = false;
		// Seconds to nanoseconds; 0.5 gives 500,000,000. Returns true only if signaled with time
		// left.
		long ns = Math.round(timeoutSeconds * 1000 * 1000 * 1000);
		try { 
			if (cond.awaitNanos(ns) > 0)
				caughtSignal = true;
		} catch (InterruptedException e) {
			caughtSignal = false;
		}
		lock.unlock();
		return caughtSignal;
	}
}
