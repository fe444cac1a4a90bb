/*
 * AsyncTask base whose subclasses do their work in doInBackground and take the result in onResult,
 * which TaskExecutor calls on serial runs.
 */
package net.sf.talmetec.task;

import android.os.AsyncTask;

public abstract class BaseTask extends AsyncTask<Object, Void, Object> {

    /**
     * Receives the task's result.
     */
    protected abstract void onResult(Object result);

    @Override
    protected abstract Object doInBackground(Object... args);

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
    }

}
