/*
 * Prepares expansion storage on a background thread in three stages: load the expansions, then set
 * up the page image directory, then the translation directory. A directory is skipped when its
 * mode is NONE or UNAVAILABLE. On completion it calls the load callback's onFinish and starts
 * BookLoadTask with the same listener and forceReload flag. Errors go to the manager's error list
 * or to a toast, and the book step follows in either case.
 */
package com.welvetra.mquran;

import android.content.Context;

import com.welvetra.mquran.expansion.ExpansionManager;

import net.sf.c.logging.Logger;
import net.sf.talmetec.storage.FileHelper;
import net.sf.talmetec.storage.StorageLocation;
import net.sf.talmetec.task.BaseTask;
import net.sf.talmetec.task.TaskExecutor;
import net.sf.pridalio.ui.Toaster;

final class StorageLoadTask extends BaseTask {
    final PlaybackController controller;
    final Context context;
    final LoadProgressListener progressListener;
    final LoadCallback loadCallback;
    final boolean forceReload;

    StorageLoadTask(PlaybackController controller, Context context, LoadProgressListener progressListener,
                    LoadCallback loadCallback, boolean forceReload) {
        this.controller = controller;
        this.context = context;
        this.progressListener = progressListener;
        this.loadCallback = loadCallback;
        this.forceReload = forceReload;
    }

    @Override
    protected final void onResult(Object result) {
        onStorageDone();
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return loadStorage();
    }

    @Override
    public final void onPostExecute(Object result) {
        LoadProgressListener listener = progressListener;
        if (listener != null) {
            listener.onFinish();
            listener.onProgress(100, "Loading data");
        }
        onStorageDone();
    }

    private Void loadStorage() {
        Logger.info("Controller", "Init: Storage: Run");
        try {
            // Fetched outside the inner try so the inner catch can record errors on it. A failure
            // here reaches only the outer catch and its toast.
            final ExpansionManager storage = ExpansionManager.getInstance(context);

            try {
                if (progressListener != null) {
                    // Every stage reports 100 with a new label, so the listener sees the label
                    // change rather than a rising percentage.
                    progressListener.onProgress(100, "Load medias");
                }
                ExpansionManager.loadExpansions(context, progressListener);

                final String modelDirName = "models1";
                if (progressListener != null) {
                    progressListener.onProgress(100, "Load pages");
                }
                // these two modes have no file storage
                if (storage.imageMode != StorageLocation.NONE && storage.imageMode !=
                        StorageLocation.UNAVAILABLE) {
                    // With a file-based imageMode, the directory resolved from "models1" under
                    // "mquran" is created with mkdirs, which leaves an existing directory in
                    // place, and then passed to ensureContents.
                    Logger.debug("STORAGE", "FileStorage loading");
                    storage.imageDir = FileHelper.resolveStorageDir(modelDirName,
                            storage.imageMode, context, "mquran");
                    storage.imageDir.mkdirs();
                    Logger.debug("STORAGE", "Target : " + storage.imageDir);
                    ExpansionManager.ensureContents(context, storage.imageDir);
                }

                final String tradDirName = "traductions1";
                if (progressListener != null) {
                    progressListener.onProgress(100, "Load translation");
                }
                // Translations follow the same steps under "traductions1" but are checked against
                // textMode alone, so pages can be set up while translations are skipped, or the
                // other way round.
                if (storage.textMode != StorageLocation.NONE && storage.textMode !=
                        StorageLocation.UNAVAILABLE) {
                    Logger.debug("STORAGE", "FileStorage loading");
                    storage.textDir = FileHelper.resolveStorageDir(tradDirName,
                            storage.textMode, context, "mquran");
                    storage.textDir.mkdirs();
                    Logger.debug("STORAGE", "Target : " + storage.textDir);
                    ExpansionManager.ensureContents(context, storage.textDir);
                }
            } catch (Exception e) {
                // An error in any stage stops the stages after it. For example, a failure in the
                // image stage means the translation stage never runs. The error is recorded on the
                // manager without a toast.
                Logger.error("STORAGE", "Load extensions", e);
                storage.errors.add(e.toString());
            }
        } catch (final Exception e) {
            Logger.error("Controller", "Unable to read storage", e);
            Toaster.showErrorWithTrace(context, "Unable to read storage", e);
        }
        return null;
    }

    private void onStorageDone() {
        Logger.info("Controller", "Init: Storage: Done");
        // The callback's onFinish fires once storage is done, before the book has been read.
        loadCallback.onFinish();
        Logger.info("Controller", "Init: Book");
        TaskExecutor.execute(forceReload, new BookLoadTask(controller, context, progressListener, forceReload), new Context[0]);
    }
}
