/*
 * Fills the Mutashabihat table on a background thread from bundled files resolved from the names
 * m0 to m29, one row per line. Progress goes to the optional listener. It is the last step of the
 * startup chain and is started by SearchDbLoadTask. Files are read in index order, and the whole
 * fill runs only when the table holds no rows.
 */
package com.welvetra.mquran;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.welvetra.mquran.dictionary.MutashabihatDatabaseHolder;
import com.welvetra.mquran.model.Mutashabihat;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.sf.c.logging.Logger;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.storage.FileHelper;
import net.sf.talmetec.storage.StorageLocation;
import net.sf.talmetec.task.BaseTask;

final class MutashabihatDbBuildTask extends BaseTask {
    final PlaybackController controller;
    final Context context;
    final LoadProgressListener progressListener;

    MutashabihatDbBuildTask(PlaybackController controller, Context context, LoadProgressListener progressListener) {
        this.controller = controller;
        this.context = context;
        this.progressListener = progressListener;
    }

    @Override
    protected final void onResult(Object result) {
        Logger.info("Controller", "Init: SearchMtb: Done");
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return buildMutashabihatDb();
    }

    @Override
    public final void onPostExecute(Object result) {
        LoadProgressListener listener = progressListener;
        if (listener != null) {
            listener.onFinish();
            listener.onProgress(10, "DatabaseMutashabihat build");
        }

        Logger.info("Controller", "Init: SearchMtb: Done");
    }

    /**
     * Runs for each publishProgress call from the loop. The listener gets the fixed value 30 each
     * time, not the real row count.
     */
    @Override
    protected final void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        LoadProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(30, "Building DatabaseMutashabihat");
        }
    }

    private Void buildMutashabihatDb() {
        Logger.info("Controller", "Init: SearchMtb: Run");

        // Declared outside the try so the catch can log the last line read. It is null if the
        // failure came before the first line.
        String line = null;
        try {
            // check db is accessible
            MutashabihatDatabaseHolder db = MutashabihatDatabaseHolder.getInstance(context);
            // Opens the writable database before the count query runs. The returned handle is not
            // kept.
            db.helper.getWritableDatabase();

            // the table is only filled while it is still empty
            int count = EntityManager.getInstance().count(new Mutashabihat());
            // A non-empty table is never refilled.
            if (count == 0) {
                for (int i = 0; i < 30; i++) {
                    try {
                        final Uri file = FileHelper.resolveUri("m" + i, "", StorageLocation.BUNDLED,
                                null, context);
                        Logger.info("Controller", "Init: SearchMtb: loading file " + i + " " + file);

                        final InputStream stream = FileHelper.openUriStream(file, context);
                        // A null stream is logged and the loop moves on to the next index. A
                        // missing file is skipped without removing the rows already saved.
                        if (stream != null) {
                            // parse data
                            final BufferedReader reader = new BufferedReader(
                                    new InputStreamReader(stream, "UTF-8"));

                            int row = 0;
                            // One entity object is reused for every row. Its id is cleared before
                            // each save, so no id from the previous row is reused.
                            final Mutashabihat mtb = new Mutashabihat();
                            while ((line = reader.readLine()) != null) {
                                // Each line is split on a pipe, so "a|b" gives link "a" and marks
                                // "b", and any further fields are ignored. A line without a pipe
                                // fails on data[1] and ends the build through the catch.
                                final String[] data = TextUtils.split(line, "\\|");
                                final String link = data[0], marks = data[1];
                                // insert into db
                                mtb.idColumn.setValue(null);
                                mtb.linkColumn.setValue(link);
                                mtb.marksColumn.setValue(marks);
                                EntityManager.getInstance().save(mtb, false);

                                // Because row starts at 0, progress is published at rows 0, 10, 20
                                // and so on, so a 25-line file publishes three times.
                                if (row % 10 == 0) {
                                    publishProgress(new Void[0]);
                                }
                                row++;
                            }
                            stream.close();
                        } else {
                            Logger.error("Controller", "Init: SearchMtb: unable to read data ");
                        }
                    } catch (Exception e) {
                        // Any failure logs the line being read and stops the whole build. The rows
                        // of the earlier files are removed, so the next start builds it again.
                        Logger.error("Controller", line, e);
                        db.helper.getWritableDatabase().delete(new Mutashabihat().getName(), "", null);
                        return null;
                    }
                }
            } else {
                Logger.info("Controller", "Init: SearchMtb: found " + count);
            }
        } catch (Throwable e) {
            // Failures outside the per-file handler, such as opening the database or counting
            // rows, land here. They are only logged.
            Logger.error("Controller", "mtb", e);
        }

        return null;
    }
}
