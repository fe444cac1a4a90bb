/*
 * Moves the prompter one step down on the UI thread and marks the thread finished once the
 * prompter reaches the page end.
 */
package com.welvetra.mquran;

import net.sf.c.logging.Logger;

final class ScrollStepTask
  implements Runnable
{
  final ScrollThread scrollThread;

  ScrollStepTask(ScrollThread scrollThread)
  {
    this.scrollThread = scrollThread;
  }

  @Override
  public final void run() {
    Logger.debug("PROMPTER", "Move prom ");
    // Does nothing until the page has a bitmap rect.
    if (scrollThread.controller.prompter.getBitmapRect() != null) {
      PageView pageView = scrollThread.controller.prompter;
      // Each step adds 2, so at the normal 50 ms delay the prompter moves about 40 units a second.
      pageView.prompterYPos += 2;
      if (!pageView.isPrompterAtEnd()) {
        // Past half the view height the page scrolls instead; if the bitmap bottom moved, the 2 is
        // taken back so the prompter stays put on screen.
        if (pageView.prompterYPos > pageView.getHeight() / 2) {
          float oldBottom = pageView.getBitmapRect().bottom;
          pageView.scrollToLine(Integer.valueOf(2));
          // the page moved under the prompter, so keep the prompter where it was
          if (pageView.getBitmapRect().bottom != oldBottom) {
            pageView.prompterYPos -= 2;
          }

        }

        pageView.postInvalidate();
      }
      if (scrollThread.controller.prompter.isPrompterAtEnd())
        scrollThread.finished = true;
    }
  }
}
