package com.welvetra.mquran;

import android.app.Activity;
import android.content.DialogInterface;

import net.sf.talmetec.logging.LogDirectoryChooser;

/**
 * Dialog button handler that shows the log directory chooser over the given activity, whichever
 * button was pressed.
 */
final class ActionClickListener implements DialogInterface.OnClickListener {
    final PlaybackController controller;
    final Activity activity;

    ActionClickListener(PlaybackController c, Activity act) {
        controller = c;
        activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogDirectoryChooser.show(activity);
    }
}
