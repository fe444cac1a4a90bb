package com.welvetra.mquran;

import android.view.Window;

import com.welvetra.mquran.dictionary.AppPreferences;

final class FullScreenTask extends LoadCallback
{
  final PartsActivity activity;

  FullScreenTask(PartsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onStart()
  {
    if (AppPreferences.getInstance().getBoolean("useFullScreenOnNavigation", false))
    {
      Window window = activity.getWindow();
      // 1024 is the window fullscreen flag. It is set only when the preference is on, which it is
      // not by default.
      window.setFlags(1024, 1024);
    }
  }
}
