/*
 * Reads the page index from the expansion resource "c00" on a background thread and stores it in
 * the controller's quran field. It then starts SearchDbLoadTask when the main expansion is
 * present, passing on the same listener and forceReload flag. It is the step after StorageLoadTask
 * in the startup chain. A read failure is logged and shown as a toast, and the step that follows
 * still runs, because onBookDone does not depend on the result.
 */
package com.welvetra.mquran;

import android.content.Context;

import com.welvetra.mquran.mushaf.PageIndex;
import com.welvetra.mquran.mushaf.ResourceProvider;
import com.welvetra.mquran.expansion.ExpansionManager;

import java.io.InputStream;
import java.io.ObjectInputStream;

import net.sf.c.logging.Logger;
import net.sf.talmetec.task.BaseTask;
import net.sf.talmetec.task.TaskExecutor;
import net.sf.pridalio.ui.Toaster;

final class BookLoadTask extends BaseTask {
    final PlaybackController controller;
    final Context context;
    final LoadProgressListener progressListener;
    final boolean forceReload;

    BookLoadTask(PlaybackController controller, Context context, LoadProgressListener progressListener, boolean forceReload) {
        this.controller = controller;
        this.context = context;
        this.progressListener = progressListener;
        this.forceReload = forceReload;
    }

    @Override
    protected final void onResult(Object result) {
        onBookDone();
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return loadBookData();
    }

    @Override
    public final void onPostExecute(Object result) {
        LoadProgressListener listener = progressListener;
        // Here onFinish comes before the final progress report, the reverse of the order in
        // BaseDbLoadTask.
        if (listener != null) {
            listener.onFinish();
            listener.onProgress(100, "Loading data");
        }
        onBookDone();
    }

    private Void loadBookData() {
        Logger.info("Controller", "Init: Book: Run");

        try {
            final ResourceProvider provider = ExpansionManager.getInstance(context);
            // The raw stream is closed in the finally block even when building the
            // ObjectInputStream or any read throws, including a ClassCastException from a wrong
            // array type.
            final InputStream stream = provider.openStream("c00");
            try {
                final ObjectInputStream in = new ObjectInputStream(stream);
                final PageIndex data = new PageIndex();
                // The read order must match the stored order: version, total pages, juzIds,
                // pageIndexes, partRanges, sectionRanges. Reordering breaks deserialization.
                data.version = in.readInt();
                data.totalPages = in.readInt();
                data.juzIds = (int[]) in.readObject();
                data.pageIndexes = (int[]) in.readObject();
                data.partRanges = (int[][]) in.readObject();
                data.sectionRanges = (int[][][]) in.readObject();
                in.close();
                // The index reaches the controller only after every field has been read, so a
                // failed read leaves controller.quran unchanged.
                controller.quran = data;
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            Logger.error("Controller", "Unable to read book", e);
            Toaster.showErrorWithTrace(context, "Unable to read book", e);
        }
        return null;
    }

    private void onBookDone() {
        Logger.info("Controller", "Init: Book: Done");

        // init search
        Logger.info("Controller", "Init: SearchDb");
        // Without the main expansion, both the search step and the Mutashabihat step are skipped.
        if (ExpansionManager.getInstance(context).hasMainExpansion()) {
            TaskExecutor.execute(forceReload, new SearchDbLoadTask(controller, context, progressListener, forceReload), new Context[0]);
        }
    }
}
