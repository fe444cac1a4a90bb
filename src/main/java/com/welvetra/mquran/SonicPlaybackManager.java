/*
 * Counterpart of MediaPlayerPlaybackManager. Both extend PlaybackManager and differ only in the
 * backend that createPlayer returns, and a new backend is made on every call instead of being
 * cached.
 */
package com.welvetra.mquran;

import android.app.Activity;

import com.media.backend.ActivityMediaBackend;

import net.sf.talmetec.player.MediaBackend;
import net.sf.talmetec.player.PlaybackManager;

/**
 * Playback manager whose players are ActivityMediaBackend instances bound to the activity passed
 * in.
 */
final class SonicPlaybackManager extends PlaybackManager {
    final PlaybackController controller;

    SonicPlaybackManager(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final MediaBackend createPlayer(Activity activity) {
        return new ActivityMediaBackend(activity);
    }
}
