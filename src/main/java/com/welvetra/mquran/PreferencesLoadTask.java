/*
 * Runs the preferences step of startup on a background thread. It initialises AppPreferences,
 * attaches a new QuranDatabaseHolder and opens it, writes the custom prompter value back through
 * its setter, and sets the controller's translator from the stored "translater" key, empty if
 * unset. On completion it submits StorageLoadTask and BaseDbLoadTask, marks the controller as
 * initialised, calls the load callback's onStart and then the controller's initSonic.
 */
package com.welvetra.mquran;

import android.content.Context;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.QuranDatabaseHolder;

import net.sf.c.logging.Logger;
import net.sf.talmetec.task.BaseTask;
import net.sf.talmetec.task.TaskExecutor;

final class PreferencesLoadTask extends BaseTask {
    final PlaybackController controller;
    final Context context;
    final LoadProgressListener progressListener;
    final boolean forceReload;
    final LoadCallback loadCallback;

    PreferencesLoadTask(PlaybackController controller, Context context, LoadProgressListener progressListener, boolean forceReload, LoadCallback loadCallback) {
        this.controller = controller;
        this.context = context;
        this.progressListener = progressListener;
        this.forceReload = forceReload;
        this.loadCallback = loadCallback;
    }

    @Override
    protected final void onResult(Object result) {
        initialize();
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        Logger.info("Controller", "Init: Preferences: Run");

        // Ensure preferences are initialized before using quranDatabase
        AppPreferences prefs = AppPreferences.getInstance();
        // Must run before the quranDatabase field is set and before any preference is read below.
        prefs.init(context);

        prefs.quranDatabase = new QuranDatabaseHolder(context);
        // check db is accessible
        prefs.quranDatabase.openDatabase();

        prefs.setPrompterCustom(prefs.getPrompterCustom());

        // translator
        controller.setTranslator(AppPreferences.getInstance()
                .getString("translater", ""));

        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        LoadProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(100, "Preference Loaded");
            listener.onFinish();
        }

        initialize();
    }

    private void initialize() {
        Logger.info("Controller", "Init: Preferences: Done");

        // start storage and base database loading
        Logger.info("Controller", "Init: Storage");
        // Both tasks get the same listener, so its progress reports and finish calls can come from
        // either one.
        TaskExecutor.execute(forceReload, new StorageLoadTask(controller, context, progressListener, loadCallback, forceReload), new Context[0]);
        Logger.info("Controller", "Init: BaseDb");
        TaskExecutor.execute(forceReload, new BaseDbLoadTask(controller, context, progressListener), new Context[0]);

        controller.initialized = true;
        // loadCallback is dereferenced without a check, unlike progressListener, so it must be
        // non-null. StorageLoadTask relies on this as well.
        loadCallback.onStart();

        controller.initSonic();
    }
}
