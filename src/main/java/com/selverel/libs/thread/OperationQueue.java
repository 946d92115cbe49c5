package com.selverel.libs.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/*
 * OperationQueue
 * 
 * Run a sequence of operations in a seperate thread, while reporting progress changed
 * to listeners on the thread of the given Looper (the main looper by default).
 * Progress is reported via OperationQueue.getProgress() and OperationStatus callbacks.
 */
public class OperationQueue {
	LinkedList<Operation> operations = new LinkedList<Operation>();
	double totalWeight = 0;
	double progress = 0;	// progress between 0 and 1, updated according to weight of each queued Runnable
	boolean allowAddOverride = false;
	
	Thread mainThread = null;
	Handler mainHandler = null;
	ArrayList<OperationStatus> listeners = new ArrayList<OperationStatus>();
	
	/**
	 * All operations run in doInThread of this single QueueRunner, which is either the worker
	 * thread or, via runNow, the caller's thread.
	 */
	QueueRunner queueRunner = new QueueRunner(this);
	CompletedChangedRunner completedChangedRunner = new CompletedChangedRunner(this);
	FinishedRunner finishedRunner = new FinishedRunner(this);
	
	/**
	 * Listener callbacks are posted to this looper's Handler. mainThread decides whether a
	 * callback can run inline or must be posted.
	 */
	public OperationQueue(Looper looper) {
		mainThread = looper.getThread();
		mainHandler = new Handler(looper);
	}
	
	public OperationQueue() {
		this(Looper.getMainLooper());
	}

	public void addStatusListener(OperationStatus listener) {
		synchronized (this.listeners) {
			if (!this.listeners.contains(listener))
				this.listeners.add(listener);
		}
	}
	
	public void removeStatusListener(OperationStatus listener) {
		synchronized (this.listeners) {
			this.listeners.remove(listener);
		}
	}
	
	/**
	 * Weights only matter relative to each other. Without mustRun, the operation is skipped once
	 * the queue is canceled.
	 */
	public void addOperation(Runnable rnable, double weight) {
		addOperation(rnable, weight, false);
	}
	
	public void addOperation(Runnable rnable, double weight, boolean mustRun) {
		// Adding is refused during a run, except while start listeners run. So listeners may
		// enqueue more work before the weights are recalculated.
		if (isRunning() && !getAllowAddOverride())
			throw new RuntimeException("Cannot add operation while queue is running");
		if (weight < 0)
			throw new IllegalArgumentException("weight must be >= 0 but given " + weight);
		Operation op = new Operation(rnable, weight);
		op.mustRun = mustRun;
		synchronized (operations) {
			operations.add(op);			
		}
	}
	
	synchronized boolean getAllowAddOverride() {
		return allowAddOverride;
	}
	
	synchronized void setAllowAddOverride(boolean allowAdd) {
		allowAddOverride = allowAdd;
	}
	
	public boolean isRunning() {
		// The second flag covers runNow, where doInThread runs on the caller's thread and the
		// worker thread's own flag stays false.
		return queueRunner.isRunning() || queueRunner.isRunning;
	}
	
	public int size() {
		synchronized (operations) {
			return operations.size();
		}
	}
	
	/**
	 * normalWeight is each weight's share of the total, so a full run sums progress to 1. For
	 * example, weights 1 and 3 give 0.25 and 0.75.
	 */
	void calcWeights() {
		synchronized (operations) {
			totalWeight = 0;
			for (Operation op : operations) {
				totalWeight += op.weight;
			}
			for (Operation op : operations) {
				op.normalWeight = op.weight / totalWeight;
			}
		}
	}
	
	public boolean isMainThread() {
		return mainThread.equals(Thread.currentThread());
	}
	
	public void runInBackground() {
		if (isRunning())
			throw new RuntimeException("OperationQueue already running");
		queueRunner.start();
	}
	
	/**
	 * Runs every operation synchronously on the calling thread. Callbacks for the looper thread
	 * are posted, or called inline when this is that thread.
	 */
	public void runNow() {
		if (isRunning())
			throw new RuntimeException("OperationQueue already running");
		// A cancel of an earlier run must not carry into this one, as start() ensures for runInBackground.
		queueRunner.lock();
		queueRunner.mCanceled = false;
		queueRunner.unlock();
		queueRunner.doInThread();
	}
	
	public void cancel() {
		queueRunner.cancel();
	}
	
	public void clear() {
		synchronized (operations) {
			if (isRunning())
				throw new RuntimeException("Cannot clear queue while running");
			operations.clear();
		}
	}

	void completedChanged() {
		completedChangedRunner.fire();
	}
	
	/**
	 * Progress is guarded by completedChangedRunner's monitor, the same one fire() and run() hold.
	 */
	void setProgress(double progress) {
		synchronized (completedChangedRunner) {
			this.progress = progress;
		}
	}
	
	void incProgress(double weight) {
		synchronized (completedChangedRunner) {
			this.progress += weight;
		}
	}
	
	public double getProgress() {
		synchronized (completedChangedRunner) {
			return progress;
		}
	}
	
	/**
	 * With no listeners nothing is posted, so the worker never blocks on the looper. From another
	 * thread, finishedRunner posts back and blocks until the listeners have been called.
	 */
	void finishedRunning(boolean canceled) {
		synchronized (listeners) {
			if (listeners.isEmpty())
				return;
		}
		if (!mainThread.equals(Thread.currentThread())) {
			// Written before posting; the posted run() reads it on the looper thread.
			finishedRunner.canceled = canceled;
			finishedRunner.start();
		}
		else {
			synchronized (listeners) {
				for (OperationStatus listener : listeners) {
					listener.onFinishedRunning(this, canceled);
				}
			}
		}
	}

	/*
	 * Operation
	 * 
	 * Class to store a Runnable with it's weight and run status
	 */
	static class Operation {
		Runnable runnable;
		double weight = 0;
		double normalWeight;
		
		boolean mustRun = false;
		boolean hasRun = false;
		
		public Operation(Runnable rnable, double weight) {
			this.runnable = rnable;
			this.weight = weight;
		}
		
		/**
		 * hasRun is set only if the runnable returns normally.
		 */
		public void run() {
			runnable.run();
			hasRun = true;
		}
		
		public void reset() {
			runnable = null;
			weight = 0;
			normalWeight = 0;
			mustRun = false;
			hasRun = false;
		}
	}

	public interface OperationStatus {
		/*
		 * onStartedRunning
		 * Called on the queue's looper thread (the running thread waits for it),
		 * after all operations are queued but before any operation in the queue is run
		 * 
		 * Use to init GUI or other customized operations set up
		 * 
		 *  Parameters:
		 *  	queue - the queue that has started running
		 */
		void onStartedRunning(OperationQueue queue);

		/*
		 * onFinishedRunning
		 * Called on the queue's looper thread, immediately after
		 * the queue has finished running all operations
		 * 
		 * Use to update GUI or otherwise adapt to completing running the queue
		 * 
		 *  Parameters:
		 *  	queue - the queue that has finished running
		 *  	canceled - has the queue been canceled or finished by completing all operations;
		 *  		an operation that throws cancels the queue
		 */
		void onFinishedRunning(OperationQueue queue, boolean canceled);

		/*
		 * onProgressChanged
		 * Called on the queue's looper thread when progress is changed
		 * 
		 *  Parameters:
		 *  	queue - the queue whose progress changed
		 *  	progress - ranging from 0 to 1
		 */
		void onProgressChanged(OperationQueue queue, double progress);
		
	}

	/*
	 * CompletedChangedRunner
	 * 
	 * Helper object to manage on progresschanged callbacks  
	 */
	static class CompletedChangedRunner implements Runnable {
		OperationQueue queue;
		/**
		 * While a post is pending, further fire() calls return at once. So at most one progress
		 * callback is queued, and it reads the progress current at delivery.
		 */
		boolean willRun = false;
		CompletedChangedRunner(OperationQueue queue) {
			this.queue = queue;
		}
		public void fire() {
			synchronized (this) {
				if (willRun)
					return;	
				if (!queue.isMainThread()) {
					willRun = true;				
					queue.mainHandler.post(this);
				}
				else {
					willRun = true;				
					run();
				}
			}
		}
		public void run() {
			synchronized (this) {
				if (willRun) {
					synchronized (queue.listeners) {
						for (OperationStatus listener : queue.listeners) {
							listener.onProgressChanged(queue, queue.getProgress());
						}
					}
					willRun = false;
				}
			}
		}
		
	}

	/**
	 * Delivers finish callbacks on the looper thread and blocks the worker until they return.
	 */
	static class FinishedRunner implements Runnable {
		OperationQueue queue;
		boolean canceled = false;
		ReentrantLock finishedLock = new ReentrantLock();
		Condition finishedCond = null;
		
		FinishedRunner(OperationQueue queue) {
			this.queue = queue;
			finishedCond = finishedLock.newCondition();
		}
		public void start() {
			// The lock is taken before posting so that run() cannot signal before
			// awaitUninterruptibly releases it; a lost signal would block the worker for good.
			finishedLock.lock();
			queue.mainHandler.post(this);
			finishedCond.awaitUninterruptibly();
			finishedLock.unlock();
		}
		public void run() {
			finishedLock.lock();
			// On the looper thread this call takes the branch that calls the listeners directly.
			queue.finishedRunning(canceled);
			finishedCond.signal();
			finishedLock.unlock();
		}
	}

	/*
	 * QueueRunner
	 * 
	 * Extension of RestartableThread to manage the starting and progress updates of the OperationQueue
	 */
	static class QueueRunner extends RestartableThread {
		OperationQueue queue;
		ReentrantLock startLock = new ReentrantLock();
		Condition startCond = null;
		boolean isRunning = false;
		/**
		 * Runs the start listeners on the looper thread, then wakes the worker waiting on
		 * startCond.
		 */
		Runnable callStarted = new Runnable() {
			public void run() {
				startLock.lock();
				synchronized (queue.listeners) {
					for (OperationStatus listener : queue.listeners) {
						listener.onStartedRunning(queue);
					}
				}
				startCond.signal();
				startLock.unlock();
				
			}
		};
		
		QueueRunner(OperationQueue queue) {
			this.queue = queue;
			startCond = startLock.newCondition();
		}
		
		/**
		 * allowAddOverride stays true while start listeners run, so they may add operations.
		 */
		public void runStartListeners() {
			boolean hasListeners = false;
			queue.setAllowAddOverride(true);
			if (queue.isMainThread())
				callStarted.run();
			else {
				synchronized (queue.listeners) {
					if (!queue.listeners.isEmpty())
						hasListeners = true;
				}
				if (hasListeners) {
					startLock.lock();
					queue.mainHandler.post(callStarted);
					startCond.awaitUninterruptibly();
					startLock.unlock();
					// running callStarted will allow additional queue entries, recalc weights
				}
			}
			queue.setAllowAddOverride(false);
		}
		
		@Override
		public void doInThread() {
			// Covers runNow, where RestartableThread.isRunning stays false.
			isRunning = true;
			queue.calcWeights();
			runStartListeners();
			// Recomputed because start listeners may have added operations.
			queue.calcWeights();
			
			queue.setProgress(0);
			queue.completedChanged();
			while (true) {
				Operation op = null;
				synchronized (queue.operations) {
					// poll removes each operation, so the list is empty after a run and must be
					// refilled before the next.
					op = queue.operations.poll();
				}
				if (op == null)
					break;
				// After cancel, the remaining operations are drained; only those with mustRun
				// still run.
				if (isCanceled() && !op.mustRun)
					continue;
				// A failing operation cancels the run, so the queue still finishes and reports it canceled.
				try {
					op.run();
				} catch (RuntimeException e) {
					cancel();
				}
				// Progress stops advancing after cancel, so a canceled run reports less than 1.
				if (!isCanceled()) {
					queue.incProgress(op.normalWeight);
					queue.completedChanged();
				}
			}
			queue.finishedRunning(isCanceled());
			// Makes the worker thread exit after this run instead of idling for a restart.
			quit();
			isRunning = false;
		}	
	}
}
