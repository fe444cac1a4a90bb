/*
 * MediaBackend over one android.media.MediaPlayer created with the object. Most methods forward
 * directly; the listener setters wrap each listener in an adapter so callbacks report this wrapper
 * rather than the MediaPlayer, and setSpeed and setPitch have no effect here.
 */
package net.sf.talmetec.player;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.IOException;

public final class MediaPlayerWrapper extends MediaBackend
{
  private final MediaPlayer player = new MediaPlayer();

  public final boolean isPlaying()
  {
    return this.player.isPlaying();
  }

  public final void stop() {
    this.player.stop();
  }

  public final void reset() {
    this.player.reset();
  }

  public final void start() {
    this.player.start();
  }

  public final void setSourceDescriptor(FileDescriptor descriptor, long offset, long length) throws IOException {
    this.player.setDataSource(descriptor, offset, length);
  }

  public final void setMusicStreamType() {
    this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
  }

  public final void setSourceUri(Activity activity, Uri uri) throws IOException {
    this.player.setDataSource(activity, uri);
  }

  public final void setSourcePath(String path)
    throws IOException
  {
    this.player.setDataSource(path);
  }

  public final void prepareAsync()
  {
    this.player.prepareAsync();
  }

  public final void release() {
    this.player.release();
  }

  public final void setOnPreparedListener(PreparedListener listener) {
    // Each call installs a new adapter, replacing the listener from the previous source when the
    // manager reuses this player.
    this.player.setOnPreparedListener(new PreparedAdapter(this, listener));
  }

  public final void setOnErrorListener(ErrorListener listener) {
    this.player.setOnErrorListener(new ErrorAdapter(this, listener));
  }

  public final void setOnCompletionListener(CompletionListener listener) {
    this.player.setOnCompletionListener(new CompletionAdapter(this, listener));
  }

  public final void setSpeed(float speed)
  {
  }

  public final void setPitch(float pitch)
  {
  }

  public final void setVolume(float leftVolume, float rightVolume) {
    // PlaybackManager lowers both channels to 0.1 when focus may be ducked and restores 1.0 when
    // focus returns.
    this.player.setVolume(leftVolume, rightVolume);
  }

  public final void pause() {
    this.player.pause();
  }
}
