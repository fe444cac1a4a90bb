/*
 * Thread pool with a fixed number of threads and an unbounded queue. A semaphore caps how many
 * tasks can be queued or running at once. execute blocks the caller until a permit is free, and
 * afterExecute returns the permit when a task ends.
 */
package net.sf.talmetec.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BoundedThreadPool extends ThreadPoolExecutor {

	private final Semaphore slots;

	public BoundedThreadPool(final int maxConcurrentTasks) {
		super(maxConcurrentTasks, maxConcurrentTasks, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
		// The extra 128 permits let that many tasks wait in the queue; a pool of 1 allows 129
		// tasks to be accepted before callers block.
		slots = new Semaphore(maxConcurrentTasks + 128);
	}

    @Override
    public final void execute(final Runnable task) {
        boolean interrupted;
        boolean wasInterrupted = false;
        // Retries after an interrupt, so a task is never submitted without a permit; the interrupt
        // is set again once the permit is taken.
        do {
            interrupted = false;
            try {
                slots.acquire();
            } catch (InterruptedException e) {
                interrupted = true;
                wasInterrupted = true;
                e.printStackTrace();
            }
        } while (interrupted);
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }

        try {
            super.execute(task);
        } catch(final RejectedExecutionException rejected) {
            // A rejected task never runs, so afterExecute never releases its permit; releasing it
            // here keeps the count right.
            slots.release();
            throw rejected;
        }
    }

	@Override
	protected final void afterExecute(final Runnable runnable, final Throwable throwable) {
		super.afterExecute(runnable, throwable);
        // Runs on the worker thread after each task, even one that threw, and pairs with the
        // acquire made in execute.
        slots.release();
	}

}
