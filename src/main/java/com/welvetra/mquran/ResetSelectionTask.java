/*
 * Sets the speed spinner back to its first entry on the UI thread after scrolling stops.
 */
package com.welvetra.mquran;

final class ResetSelectionTask
  implements Runnable
{
  final ScrollThread scrollThread;

  ResetSelectionTask(ScrollThread scrollThread)
  {
    this.scrollThread = scrollThread;
  }

  @Override
  public final void run() {
    scrollThread.controller.speedSpinner.setSelection(0);
  }
}
