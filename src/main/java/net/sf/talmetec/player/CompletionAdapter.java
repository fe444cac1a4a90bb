/*
 * Bridges MediaPlayer's completion callback to CompletionListener, passing the wrapper that owns
 * the MediaPlayer instead of the raw player, so listeners can compare it with the manager's
 * current player and recycle it.
 */
package net.sf.talmetec.player;

import android.media.MediaPlayer;

final class CompletionAdapter
  implements MediaPlayer.OnCompletionListener
{
  final MediaPlayerWrapper player;
  final CompletionListener listener;

  CompletionAdapter(MediaPlayerWrapper player, CompletionListener listener) {
    this.player = player;
    this.listener = listener;
  }

  public final void onCompletion(MediaPlayer mediaPlayer) {
    this.listener.onCompletion(this.player);
  }
}
