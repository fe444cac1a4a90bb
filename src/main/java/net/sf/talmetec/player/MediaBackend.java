/*
 * Abstract player that PlaybackManager drives, so a subclass can supply any implementation through
 * createPlayer. Its three source setters match the descriptor, Uri and path sources that
 * prepareNext accepts, alongside listener setters, asynchronous preparation and the start, pause,
 * stop, reset and release controls.
 */
package net.sf.talmetec.player;

import android.app.Activity;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class MediaBackend
{
  public abstract void setSpeed(float speed);

  public abstract void setVolume(float leftVolume, float rightVolume);

  public abstract void setSourceUri(Activity activity, Uri uri)
    throws IOException;

  public abstract void setSourceDescriptor(FileDescriptor descriptor, long offset, long length)
    throws IOException;

  public abstract void setSourcePath(String path)
    throws IOException;

  public abstract void setOnCompletionListener(CompletionListener listener);

  public abstract void setOnErrorListener(ErrorListener listener);

  public abstract void setOnPreparedListener(PreparedListener listener);

  public abstract boolean isPlaying();

  public abstract void pause();

  public abstract void setPitch(float pitch);

  public abstract void prepareAsync();

  public abstract void stop();

  public abstract void start();

  public abstract void release();

  public abstract void reset();

  /**
   * PlaybackManager calls this before each source is set.
   */
  public abstract void setMusicStreamType();
}
