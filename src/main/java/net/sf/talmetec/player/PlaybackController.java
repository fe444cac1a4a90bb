/*
 * Playback operations offered to callers: start a track from an asset descriptor or a Uri,
 * optionally naming the Uri to prepare next, change pitch and speed, stop, and release everything.
 * PlaybackManager's play methods always return 0.
 */
package net.sf.talmetec.player;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.IOException;

public interface PlaybackController
{
  void setSpeed(Float speed);

  int playDescriptor(AssetFileDescriptor descriptor, Activity activity, UiUpdateListener uiListener, Float pitch, Float speed, ReadyListener readyListener)
    throws IOException;

  void setPitch(Float pitch);

  int playUri(Uri uri, Uri nextUri, Activity activity, UiUpdateListener uiListener, Float pitch, Float speed, ReadyListener readyListener)
    throws IOException;

  void stop();

  void release();
}
