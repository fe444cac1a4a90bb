/*
 * Bridges MediaPlayer's prepared callback to PreparedListener, passing the owning wrapper so the
 * manager stores and starts that same backend.
 */
package net.sf.talmetec.player;

import android.media.MediaPlayer;

final class PreparedAdapter
  implements MediaPlayer.OnPreparedListener
{
  final MediaPlayerWrapper player;
  final PreparedListener listener;

  PreparedAdapter(MediaPlayerWrapper player, PreparedListener listener) {
    this.player = player;
    this.listener = listener;
  }

  public final void onPrepared(MediaPlayer mediaPlayer) {
    this.listener.onPrepared(this.player);
  }
}
