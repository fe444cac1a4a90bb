/*
 * Counterpart of SonicPlaybackManager. Both extend PlaybackManager and differ only in the backend
 * that createPlayer returns; here it is a MediaPlayerWrapper with no tie to the activity.
 */
package com.welvetra.mquran;

import android.app.Activity;

import net.sf.talmetec.player.MediaBackend;
import net.sf.talmetec.player.MediaPlayerWrapper;
import net.sf.talmetec.player.PlaybackManager;

/**
 * Playback manager that creates a new MediaPlayerWrapper on each call, ignoring the activity.
 */
final class MediaPlayerPlaybackManager extends PlaybackManager {
    final PlaybackController controller;

    MediaPlayerPlaybackManager(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final MediaBackend createPlayer(Activity activity) {
        return new MediaPlayerWrapper();
    }
}
