package com.selverel.libs.thread;

/*
 * RunnableWaiter
 * 
 * Runnable wrapper that signals waiter after the wrapped runnable returns
 */
public class RunnableWaiter implements Runnable {
	ThreadWaiter waiter = new ThreadWaiter();
	Runnable runner;
	
	public RunnableWaiter() {
		
	}

	public RunnableWaiter(Runnable runner) {
		this.runner = runner;
	}

	public void run() {
		try {
			if (runner != null)
				runner.run();
		} finally {
			waiter.signalAll();
		}
	}

	/**
	 * Lock before handing this to another thread, then call unlockOnSignal, so the signal after
	 * run is not missed.
	 */
	public void lock() {
		waiter.lock();
	}
	
	public void unlockOnSignal() {
		waiter.unlockOnSignal();
	}
}
