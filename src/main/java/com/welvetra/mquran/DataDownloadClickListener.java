/*
 * Dialog click handler that starts DataDownloaderActivity from the activity given at construction.
 * The which argument is never checked, so every button does the same.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.content.DialogInterface;

final class DataDownloadClickListener implements DialogInterface.OnClickListener {
    final PlaybackController controller;
    final Activity activity;

    DataDownloadClickListener(PlaybackController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DataDownloaderActivity.start(activity);
    }
}
