package net.sf.talmetec.task;

import android.os.Build;

import java.util.concurrent.RejectedExecutionException;

/**
 * Runs BaseTasks either by blocking the caller until the result is ready or by queueing them on a
 * shared pool.
 */
public final class TaskExecutor {

    public static final BoundedThreadPool serialPool = new BoundedThreadPool(1);
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * One thread more than there are cores, so 4 cores give a pool of 5.
     */
    public static final int POOL_SIZE = CPU_COUNT + 1;
    private static final BoundedThreadPool threadPool = new BoundedThreadPool(POOL_SIZE);

    /** Runs the task on the shared pool when parallel, else waits for it and hands its result to the task. */
    public static void execute(boolean parallel, BaseTask task, Object... params) {
        if (!parallel) {
            // doInBackground runs on the calling thread, which waits for it, then the result goes
            // to onResult on this same thread. The task is not executed as an AsyncTask, so its
            // onPostExecute does not continue the work a second time.
            task.onResult(task.doInBackground(params));
            return;
        }
        // executeOnExecutor exists only from API 11. Older versions use AsyncTask's default
        // execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                task.executeOnExecutor(threadPool, params);
            } catch (final RejectedExecutionException ignored) {
            }
        } else {
            task.execute(params);
        }
    }

}
