package com.selverel.libs.thread;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/*
 * RestartableThread
 * 
 * Base class to start and rerun Runnables on a single thread. 
 * Can be configured to quit the thread, or run again (usually with different input than the last run)
 * sequential (and overlapping runs) are all performed on the same thread. 
 * Intended so that long running processes can manage run states (ie doInThread and onCanceled) 
 * from a single thread.
 */

public class RestartableThread implements Runnable {
	/**
	 * Lets getCurrent and checkCurrentThread detect code running on the worker thread itself.
	 */
	static ThreadLocal<RestartableThread> curThread = new ThreadLocal<RestartableThread>();
	
	Thread thread = null;
	ReentrantLock mLock = new ReentrantLock();
	boolean isRunning = false;				// wraps mainloop
	boolean isIdle = true;					// true while the loop waits for a restart or quit
	Condition waiting = null;
	Condition finished = null;
	Condition idleCondition = null;			// signalled whenever isIdle changes
	Condition restartCondition = null;
	boolean restart = false;
	boolean mCanceled = false;
	boolean quitThread = false; // set to make the loop exit instead of waiting for a restart
	
	public void lock() {
		mLock.lock();
	}
	
	public void unlock() {
		mLock.unlock();
	}
	
	// returns reference to the current running thread, null if not called from a RestartableThread
	public static RestartableThread getCurrent() {
		return curThread.get();
	}
	
	/**
	 * The lock is held except around doInThread and onComplete, so other threads can cancel, quit
	 * or restart during a run.
	 */
	public void run() {
		lock();
		isRunning = true;
			
		curThread.set(this);
		// Wakes start(), which waits until isRunning has been set.
		waiting.signal();
			while (true) {
				restart = false;
			
				if (isIdle) {
					isIdle = false;
					idleCondition.signalAll();
				}
				
				waiting.signal();
				// Clears any interrupt from cancel() so it does not carry into this run.
				Thread.interrupted();

				unlock();
				
				if (!isCanceled())
					doInThread();
				onComplete();
				
				lock();
				
				Thread.interrupted();
				// Between runs the thread idles here until start() asks for a restart or quit()
				// asks it to exit.
				while (!restart && !quitThread) {
					if (!isIdle) {
						isIdle = true;
						idleCondition.signalAll();
					}
					restartCondition.awaitUninterruptibly();
				}
				if (quitThread) {
					if (!isIdle) {
						isIdle = true;
						idleCondition.signalAll();
					}
					isRunning = false;
					curThread.set(null);
					finished.signalAll();
					unlock();
					return;
				}
				// A restarted run begins uncanceled, although start() canceled the previous one.
				mCanceled = false;
			}
		
	}
	
	public boolean isCanceled() {
		lock();
		boolean canceled = mCanceled;
		unlock();
		return canceled;
	}
	
	public void onCanceled() {
		/*
		 * Override to implement canceling
		 *  
		 * Called from cancel() on the canceling thread while the lock is held
		 */
	}
	
	public void doInThread() {
		/*
		 * Called when it's time to do an opertion on the worker thread,
		 * unless the run was canceled before it started
		 * 
		 * Override this method to implement the work; check isCanceled() as often as needed
		 */
	}

	public void onComplete() {
		/*
		 * Called on the worker thread after each run, also when doInThread was skipped
		 */
	}
	
	/**
	 * Interrupts the worker so blocking calls in doInThread can return early. Any pending restart
	 * is dropped.
	 */
	public void cancel()
	{
		lock();
		restart = false;
		mCanceled = true;
		if (thread != null)
			thread.interrupt();
		onCanceled();
		unlock();
	}
	
	public void checkCurrentThread() {
		RestartableThread rt = RestartableThread.getCurrent();
		if (rt != null && rt.equals(this))
			throw new RuntimeException("should not happen on same thread");
	}
	
	/**
	 * Waiting from the worker itself could never finish. quit must have been requested, otherwise
	 * this throws instead of waiting forever.
	 */
	public void waitTillFinished() {
		lock();
		checkCurrentThread();
		while (isRunning) {
			if (!quitThread)
				throw new RuntimeException("thread is not quiting");
			finished.awaitUninterruptibly();
		}
		unlock();
	}
	
	public boolean isRunning() {
		lock();
		boolean isRunning = this.isRunning;
		unlock();
		return isRunning;
	}

	public boolean isIdle() {
		lock();
		boolean isIdle = this.isIdle;
		unlock();
		return isIdle;		
	}
	
	public boolean willRestart() {
		lock();
		boolean restart = this.restart;
		unlock();
		return restart;
	}
	
	/**
	 * If already running, the current run is canceled and the same thread runs doInThread again.
	 * Otherwise a new thread is started, and this waits until it is running.
	 */
	public void start() {
		lock();
		
		if (waiting == null)
		{
			waiting = mLock.newCondition();
			idleCondition = mLock.newCondition();
			restartCondition = mLock.newCondition();
			finished = mLock.newCondition();
		}
		quitThread = false;
		if (isRunning) {
			this.cancel();
			restart = true;
			restartCondition.signalAll();
		}
		else {
			mCanceled = false;
			thread = new Thread(this);
			thread.start();
			waiting.awaitUninterruptibly();
		}
		unlock();
	}
	
	public void waitForIdle() {
		checkCurrentThread();
		lock();
		while (!isIdle)
			idleCondition.awaitUninterruptibly();
		unlock();
	}
	
	public void quit() {
		lock();
		quitThread = true;
		restart = false;
		// Null until the first start().
		if (restartCondition != null)
			restartCondition.signal();
		unlock();
	}
}
