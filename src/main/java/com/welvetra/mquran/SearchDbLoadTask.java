/*
 * On a background thread, creates the search store with the progress listener and opens and closes
 * its writable database. It then starts MutashabihatDbBuildTask when the main expansion is
 * present. It sits between BookLoadTask and the Mutashabihat build in the startup chain and passes
 * forceReload on to the executor.
 */
package com.welvetra.mquran;

import android.content.Context;

import com.welvetra.mquran.dictionary.SearchStore;
import com.welvetra.mquran.expansion.ExpansionManager;

import net.sf.c.logging.Logger;
import net.sf.talmetec.task.BaseTask;
import net.sf.talmetec.task.TaskExecutor;

final class SearchDbLoadTask extends BaseTask {
    final PlaybackController controller;
    final Context context;
    final LoadProgressListener progressListener;
    final boolean forceReload;

    SearchDbLoadTask(PlaybackController controller, Context context, LoadProgressListener progressListener, boolean forceReload) {
        this.controller = controller;
        this.context = context;
        this.progressListener = progressListener;
        this.forceReload = forceReload;
    }

    @Override
    protected final void onResult(Object result) {
        initSearchMtb();
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        Logger.info("Controller", "Init: SearchDb: Run");

        final SearchStore db = new SearchStore(context, progressListener);
        // check db is accessible
        db.helper.getWritableDatabase().close();
        // The helper is closed right after the database handle, so nothing stays open for later
        // searches.
        db.helper.close();

        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        LoadProgressListener listener = progressListener;
        if (listener != null) {
            listener.onFinish();
            listener.onProgress(10, "DatabaseSearch build");
        }
        initSearchMtb();
    }

    private void initSearchMtb() {
        Logger.info("Controller", "Init: SearchMtb");
        // Checked again here, although BookLoadTask only starts this task when the main expansion
        // is present.
        if (ExpansionManager.getInstance(context).hasMainExpansion()) {
            TaskExecutor.execute(forceReload, new MutashabihatDbBuildTask(controller, context, progressListener), new Context[0]);
        }
        Logger.info("Controller", "Init: SearchDb: Done");
    }
}
