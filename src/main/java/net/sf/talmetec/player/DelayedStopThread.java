/*
 * Stops a playing backend after a short wait and returns it to the manager's idle pool. The wait
 * is 300 ms divided by the manager's pitch, floored at 200 ms: pitch 1.0 waits 300 ms, 0.5 waits
 * 600 ms, and 2.0 would give 150 but waits 200.
 */
package net.sf.talmetec.player;

final class DelayedStopThread extends Thread
{
  final PlaybackManager manager;
  final MediaBackend player;

  DelayedStopThread(PlaybackManager manager, MediaBackend player)
  {
    this.manager = manager;
    this.player = player;
  }

  public final void run() {
    try {
      int delay = (int)(300.0F / this.manager.pitch.floatValue());
      if (delay < 200) {
        delay = 200;
      }
      sleep(delay);
    } catch (InterruptedException ignored) {
    }
    this.player.stop();
    this.manager.recycle(this.player);
  }
}
