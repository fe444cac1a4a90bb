/*
 * Runnable posted with runOnUiThread so the completion listener's onUpdate hook runs on the UI
 * thread.
 */
package net.sf.talmetec.player;

final class UiUpdateTask
  implements Runnable
{
  final TrackCompletionListener completion;

  UiUpdateTask(TrackCompletionListener completion)
  {
    this.completion = completion;
  }

  public final void run() {
    this.completion.uiListener.onUpdate();
  }
}
