/*
 * Completion callback for a track: it clears the manager's current player if it is this one, posts
 * the caller's UI update to the UI thread, then waits one second on the callback's thread before
 * returning the player to the idle pool.
 */
package net.sf.talmetec.player;

import android.app.Activity;

import java.util.Map;

import net.sf.c.logging.Logger;

final class TrackCompletionListener
  implements CompletionListener
{
  final Map.Entry<Integer, Object> entry;
  final Activity activity;
  final UiUpdateListener uiListener;
  final PlaybackManager manager;

  TrackCompletionListener(PlaybackManager manager, Map.Entry<Integer, Object> entry, Activity activity, UiUpdateListener uiListener)
  {
    this.manager = manager;
    this.entry = entry;
    this.activity = activity;
    this.uiListener = uiListener;
  }

  public final void onCompletion(MediaBackend player) {
    // The identity check keeps a newer track that has already become current from being cleared.
    if (this.manager.current == player) {
      this.manager.current = null;
    }
    Logger.debug("PMP", "On completion " + this.entry.getValue());
    this.activity.runOnUiThread(new UiUpdateTask(this));
    try {
      Thread.sleep(1000L);
    } catch (InterruptedException interruptedException) {
      interruptedException.printStackTrace();
    }
    this.manager.recycle(player);
  }
}
