/*
 * Error callback for a source being prepared: it removes the player from preparing and releases it
 * instead of returning it to the idle pool. Returning true marks the error as handled, which keeps
 * MediaPlayer from calling the completion listener.
 */
package net.sf.talmetec.player;

import java.util.Map;

import net.sf.c.logging.Logger;

final class PrepareErrorListener
  implements ErrorListener
{
  final Map.Entry<Integer, Object> entry;
  final PlaybackManager manager;

  PrepareErrorListener(PlaybackManager manager, Map.Entry<Integer, Object> entry)
  {
    this.manager = manager;
    this.entry = entry;
  }

  public final boolean onError(MediaBackend player, int what, int extra) {
    Logger.debug("PMP", "Prep impossible for " + this.entry.getValue() + " WHAT " + what + " EXTRA " + extra);
    this.manager.preparing.remove(this.entry.getKey());
    player.release();
    return true;
  }
}
