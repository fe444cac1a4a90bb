/*
 * Dialog click handler whose onClick has no effect, whatever button is pressed. It only keeps the
 * controller reference.
 */
package com.welvetra.mquran;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final PlaybackController controller;

    NoOpClickListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // ignore
    }
}
