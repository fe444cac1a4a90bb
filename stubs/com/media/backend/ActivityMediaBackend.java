/*
 * A small stand-in for the project's sonic-based player (com.media.backend), written for this
 * project from what its callers need, not the original: it plays through android.media.MediaPlayer
 * and sets pitch and speed with PlaybackParams.
 */
package com.media.backend;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;

import net.sf.talmetec.player.CompletionListener;
import net.sf.talmetec.player.ErrorListener;
import net.sf.talmetec.player.MediaBackend;
import net.sf.talmetec.player.PreparedListener;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * A player whose "left volume" is the pitch and whose "right volume" is the speed (1.0 is
 * normal for both), as PlaybackManager passes them; setVolume is the real volume.
 */
public final class ActivityMediaBackend extends MediaBackend {
    private final MediaPlayer player = new MediaPlayer();
    private float pitch = 1.0F;
    private float speed = 1.0F;

    /**
     * @param activity the activity that plays; MediaPlayer itself needs nothing of it
     */
    public ActivityMediaBackend(Activity activity) {
    }

    /**
     * PlaybackParams came with API 23. Set on a prepared player that is not playing, a speed
     * above 0 would start it, so the values are applied while it plays, and again by start().
     */
    private void applyPitchAndSpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && player.isPlaying()) {
            player.setPlaybackParams(new PlaybackParams().setPitch(pitch).setSpeed(speed));
        }
    }

    public final void setPitch(float pitch) {
        this.pitch = pitch;
        applyPitchAndSpeed();
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
        applyPitchAndSpeed();
    }

    public final void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    public final void setSourceUri(Activity activity, Uri uri) throws IOException {
        player.setDataSource(activity, uri);
    }

    public final void setSourceDescriptor(FileDescriptor descriptor, long offset, long length) throws IOException {
        player.setDataSource(descriptor, offset, length);
    }

    public final void setSourcePath(String path) throws IOException {
        player.setDataSource(path);
    }

    public final void setOnCompletionListener(final CompletionListener listener) {
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                listener.onCompletion(ActivityMediaBackend.this);
            }
        });
    }

    public final void setOnErrorListener(final ErrorListener listener) {
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                return listener.onError(ActivityMediaBackend.this, what, extra);
            }
        });
    }

    public final void setOnPreparedListener(final PreparedListener listener) {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                listener.onPrepared(ActivityMediaBackend.this);
            }
        });
    }

    public final boolean isPlaying() {
        return player.isPlaying();
    }

    public final void pause() {
        player.pause();
    }

    public final void prepareAsync() {
        player.prepareAsync();
    }

    public final void stop() {
        player.stop();
    }

    public final void start() {
        player.start();
        applyPitchAndSpeed();
    }

    public final void release() {
        player.release();
    }

    public final void reset() {
        player.reset();
    }

    public final void setMusicStreamType() {
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }
}
