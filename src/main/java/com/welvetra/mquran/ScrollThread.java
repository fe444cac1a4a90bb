/*
 * Background loop that posts a scroll step to the prompter view every scrollDelay milliseconds
 * until it is stopped or finished. Ending at the page end hands off to ScrollFinishTask; being
 * stopped hides the prompter and resets the speed spinner.
 */
package com.welvetra.mquran;

final class ScrollThread extends Thread
{
  final PrompterController controller;
  boolean finished;

  ScrollThread(PrompterController controller)
  {
    this.controller = controller;
  }

  @Override
  public final void run() {
    controller.stopped = false;
    finished = false;
    controller.prompter.post(new PrompterResetTask(this));
    do {
      // While paused the loop keeps sleeping and checking the page, but it posts no steps.
      if (!controller.paused) {
        controller.prompter.post(new ScrollStepTask(this));
      }
      try {
        Thread.sleep(controller.scrollDelay);
      }
      catch (InterruptedException ex)
      {
      }
      // leaving the page stops the prompter
      if (PlaybackController.instance().pager.getCurrentItem() != controller.savedPage) {
        controller.stopped = true;
      }
    }while ((!controller.stopped) && (!finished));

    // Cleared before the follow-up work, so startScrolling, called from ScrollFinishTask, can
    // start a new thread.
    controller.scrollThread = null;

    if (!controller.stopped) {
      controller.pager.post(new ScrollFinishTask(this));
    }
    else {
      controller.prompter.setPrompterYPos(-1);
      controller.speedSpinner.post(new ResetSelectionTask(this));
      controller.prompter.postInvalidate();
    }
  }
}
