package com.welvetra.mquran;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button handler that opens the data downloader from the given activity, whichever button
 * was pressed.
 */
final class DataDownloadClickListener implements DialogInterface.OnClickListener {
    final PlaybackController controller;
    final Activity activity;

    DataDownloadClickListener(PlaybackController c, Activity act) {
        controller = c;
        activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DataDownloaderActivity.start(activity);
    }
}
