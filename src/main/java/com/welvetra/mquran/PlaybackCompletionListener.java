/*
 * When the recording finishes playing, shows record and play again and hides pause, using the menu
 * the action mode callback stored on the activity.
 */
package com.welvetra.mquran;

import android.media.MediaPlayer;

import com.welvetra.resources.ViewIds;

final class PlaybackCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final PagesActionModeCallback callback;

  PlaybackCompletionListener(PagesActionModeCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void onCompletion(MediaPlayer mp)
  {
    callback.activity.menu.findItem(ViewIds.menu_record).setVisible(true);
    callback.activity.menu.findItem(ViewIds.menu_play).setVisible(true);
    callback.activity.menu.findItem(ViewIds.menu_pause).setVisible(false);
  }
}
