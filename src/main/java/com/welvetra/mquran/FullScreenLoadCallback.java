/*
 * Load callback for the parts screen that switches the window to full screen when loading starts,
 * but only if the useFullScreenOnNavigation preference is set. The other callbacks keep the
 * behaviour of LoadCallback.
 */
package com.welvetra.mquran;

import android.view.WindowManager;

import com.welvetra.mquran.dictionary.AppPreferences;

final class FullScreenLoadCallback extends LoadCallback
{
  final PartsActivity activity;

  FullScreenLoadCallback(PartsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onStart()
  {
    if (AppPreferences.getInstance().getBoolean("useFullScreenOnNavigation", false))
    {
      // Set only when the preference is on, which it is not by default.
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }
}
