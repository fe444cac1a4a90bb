package com.welvetra.mquran;

import android.content.DialogInterface;

/**
 * Dialog button handler whose click does nothing.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {
    final PlaybackController controller;

    NoOpClickListener(PlaybackController c) {
        controller = c;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // ignore
    }
}
