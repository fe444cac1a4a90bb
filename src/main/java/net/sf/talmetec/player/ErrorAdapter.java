/*
 * Bridges MediaPlayer's error callback to ErrorListener, substituting the wrapper for the raw
 * MediaPlayer and returning the listener's answer about whether the error was handled.
 */
package net.sf.talmetec.player;

import android.media.MediaPlayer;

final class ErrorAdapter
  implements MediaPlayer.OnErrorListener
{
  final MediaPlayerWrapper player;
  final ErrorListener listener;

  ErrorAdapter(MediaPlayerWrapper player, ErrorListener listener) {
    this.player = player;
    this.listener = listener;
  }

  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    return this.listener.onError(this.player, what, extra);
  }
}
