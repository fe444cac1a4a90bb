/*
 * Switches the controller to the given reciter, then makes sure that reciter is loaded in the
 * catalog, on a background thread. An info toast with the reciter's name is shown in between.
 * Errors from either call are logged and otherwise ignored.
 */
package com.welvetra.mquran;

import android.app.Activity;

import com.welvetra.mquran.dictionary.ReciterCatalog;
import com.welvetra.mquran.expansion.MediaItem;

import net.sf.c.logging.Logger;
import net.sf.talmetec.task.BaseTask;
import net.sf.pridalio.ui.Toaster;

final class ReciterPreloadTask extends BaseTask {
    final PlaybackController controller;
    final Activity activity;
    final MediaItem reciter;

    ReciterPreloadTask(PlaybackController controller, Activity activity, MediaItem reciter) {
        this.controller = controller;
        this.activity = activity;
        this.reciter = reciter;
    }

    @Override
    protected final void onResult(Object result) {
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return preloadReciter();
    }

    @Override
    protected final void onProgressUpdate(Void... values) {
        Toaster.showInfo(activity, "Loading " + reciter.reciter);
    }

    private Void preloadReciter() {
        try {
            controller.setReciter(reciter);
            // The toast is requested after setReciter returns and before ensureLoaded starts, so a
            // failing setReciter shows no toast.
            publishProgress(new Void[0]);
            ReciterCatalog.getInstance().ensureLoaded(reciter);
        } catch (Exception e) {
            Logger.error("Controller", "Unable to preload reciter " + reciter, e);
        }

        return null;
    }
}
