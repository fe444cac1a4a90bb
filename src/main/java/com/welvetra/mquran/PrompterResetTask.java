/*
 * Resets the prompter on the UI thread before scrolling begins: scrollToLine(null), a height of
 * 200, and a Y position at its minimum.
 */
package com.welvetra.mquran;

final class PrompterResetTask
  implements Runnable
{
  final ScrollThread scrollThread;

  PrompterResetTask(ScrollThread scrollThread)
  {
    this.scrollThread = scrollThread;
  }

  @Override
  public final void run()
  {
    scrollThread.controller.prompter.scrollToLine(null);

    scrollThread.controller.prompter.setPrompterHeight(200);

    scrollThread.controller.prompter.setPrompterYPos(scrollThread.controller.prompter.getPrompterYMin());
  }
}
