/*
 * Restarts file verification on the task's activity when clicked, holding no state of its own
 * beyond that task.
 */
package com.welvetra.mquran;

import android.view.View;

final class DownloadRetryClickListener implements android.view.View.OnClickListener {

    final VerifyFilesTask task;

    DownloadRetryClickListener(VerifyFilesTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        task.activity.startVerification();
    }
}
