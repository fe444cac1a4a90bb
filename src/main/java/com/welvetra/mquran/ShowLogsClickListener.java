/*
 * Ties a dialog button to the log directory chooser. The dialog argument is not touched, so
 * closing the dialog is left to the dialog's own button handling.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.content.DialogInterface;

import net.sf.talmetec.logging.LogDirectoryChooser;

/**
 * Dialog button handler that shows the log directory chooser over the given activity, whichever
 * button was pressed.
 */
final class ShowLogsClickListener implements DialogInterface.OnClickListener {
    final PlaybackController controller;
    final Activity activity;

    ShowLogsClickListener(PlaybackController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LogDirectoryChooser.show(activity);
    }
}
