/*
 * Opens the shared Quran database holder on a background thread to check that it can be opened. On
 * completion it reports full progress and then finish to the optional listener, and logs. It
 * starts no further task. PreferencesLoadTask launches it next to StorageLoadTask.
 */
package com.welvetra.mquran;

import android.content.Context;

import com.welvetra.mquran.dictionary.QuranDatabaseHolder;

import net.sf.c.logging.Logger;
import net.sf.talmetec.task.BaseTask;

final class BaseDbLoadTask extends BaseTask {
    final PlaybackController controller;
    final Context context;
    final LoadProgressListener progressListener;

    BaseDbLoadTask(PlaybackController controller, Context context, LoadProgressListener progressListener) {
        this.controller = controller;
        this.context = context;
        this.progressListener = progressListener;
    }

    @Override
    protected final void onResult(Object result) {
        Logger.info("Controller", "Init: BaseDb: Done");
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        Logger.info("Controller", "Init: BaseDb: Run");

        final QuranDatabaseHolder db = QuranDatabaseHolder.getInstance(context);
        // check db is accessible
        db.openDatabase();

        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        // The listener is optional. When present, it gets progress 100 before onFinish.
        LoadProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(100, "Database mobile loaded");
            listener.onFinish();
        }

        Logger.info("Controller", "Init: BaseDb: Done");
    }
}
