/*
 * When the prompter reaches the end of a page, goes to the previous page, calls scrollToLine(null)
 * and starts scrolling again there.
 */
package com.welvetra.mquran;

final class ScrollFinishTask
  implements Runnable
{
  final ScrollThread scrollThread;

  ScrollFinishTask(ScrollThread scrollThread)
  {
    this.scrollThread = scrollThread;
  }

  @Override
  public final void run() {
    PlaybackController.instance().previousPage();
    scrollThread.controller.prompter.scrollToLine(null);

    PrompterController.startScrolling(scrollThread.controller);
  }
}
