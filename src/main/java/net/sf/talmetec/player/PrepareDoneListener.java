/*
 * Prepared callback for one queued source. It removes the player from preparing, starts it if its
 * id is still the pending one or stores it in the prepared cache otherwise, then calls prepareNext
 * so the queue keeps draining; errors from that call are printed rather than thrown into the
 * player's callback.
 */
package net.sf.talmetec.player;

import android.app.Activity;

import java.util.Map;

import net.sf.c.logging.Logger;

final class PrepareDoneListener
  implements PreparedListener
{
  final PlaybackManager manager;
  final Map.Entry<Integer, Object> entry;
  final ReadyListener callback;
  final Activity activity;
  final UiUpdateListener uiListener;

  PrepareDoneListener(PlaybackManager manager, Map.Entry<Integer, Object> entry, ReadyListener callback, Activity activity, UiUpdateListener uiListener)
  {
    this.manager = manager;
    this.entry = entry;
    this.callback = callback;
    this.activity = activity;
    this.uiListener = uiListener;
  }

  public final void onPrepared(MediaBackend player) {
    Logger.debug("PMP", "Prep done for " + this.entry.getValue());
    Logger.debug("PMP", String.valueOf(this.manager.pendingId) + " vs " + this.entry.getKey());
    this.manager.preparing.remove(this.entry.getKey());
    // A track the caller has moved away from is cached, so a later play request for it can start
    // without preparing again.
    if (this.entry.getKey().equals(this.manager.pendingId)) {
      Logger.debug("PMP", "=> start playing");
      this.manager.pendingId = null;
      PlaybackManager.notifyReady(this.callback, ReadyState.PREPARED);
      this.manager.startPlayer(player);
    } else {
      Logger.debug("PMP", "=> put in cache");
      this.manager.prepared.put(this.entry.getKey(), player);
    }
    try {
      Logger.debug("PMP", "Prepare next");
      this.manager.prepareNext(this.activity, this.uiListener, this.callback);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
