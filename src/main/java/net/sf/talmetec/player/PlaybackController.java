package net.sf.talmetec.player;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.IOException;

public abstract interface PlaybackController
{
  public abstract void setRightVolume(Float volume);

  public abstract int playDescriptor(AssetFileDescriptor descriptor, Activity activity, UiUpdateListener uiListener, Float leftVolume, Float rightVolume, ReadyListener readyListener)
    throws IOException;

  public abstract void setLeftVolume(Float volume);

  public abstract int playUri(Uri uri, Uri nextUri, Activity activity, UiUpdateListener uiListener, Float leftVolume, Float rightVolume, ReadyListener readyListener)
    throws IOException;

  public abstract void stop();

  public abstract void release();
}
