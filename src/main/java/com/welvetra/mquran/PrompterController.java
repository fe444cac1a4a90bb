/*
 * Holds the state of the auto-scrolling prompter that the speed spinner listeners, the scroll
 * thread and its UI tasks all share. startScrolling binds the prompter to the page shown now and
 * starts a ScrollThread only if none is running. The thread clears scrollThread when it ends, so a
 * later call can start another one.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Spinner;

import net.sf.c.logging.Logger;

public final class PrompterController
{
  final ViewPager pager;
  final Context context;
  final Activity activity;

  /**
   * Starts true; the scroll thread sets it false when it runs, and choosing speed 0 or leaving the
   * page sets it true to end the loop.
   */
  protected boolean stopped = true;
  boolean paused = false;
  PageView prompter = null;
  Spinner speedSpinner;
  PageView lastPrompter;
  Thread scrollThread;
  long scrollDelay;
  int savedPage;

  // Attaches the prompter to the current page and starts the scroll thread if none runs.
  static void startScrolling(PrompterController controller)
  {
    controller.paused = false;
    // Clears the prompter from the page where it was last drawn before moving it to the current
    // page.
    if (controller.lastPrompter != null)
      controller.lastPrompter.setPrompterYPos(-1);
    // Recorded so the scroll thread can stop once the pager shows another page.
    controller.savedPage = PlaybackController.instance().pager.getCurrentItem();
    controller.prompter = PlaybackController.instance().currentPageView();
    controller.lastPrompter = controller.prompter;
    Logger.debug("PROMPTER", "Drawer " + controller.prompter);
    // If a thread already runs, only prompter and delay change here; the running thread reads both
    // again on its next step.
    if ((controller.prompter != null) && (controller.scrollThread == null)) {
      controller.scrollThread = new ScrollThread(controller);
      controller.scrollThread.start();
    }
  }

  public PrompterController(Activity activity, Context context, ViewPager pager)
  {
    this.context = context;
    this.pager = pager;
    this.activity = activity;
  }

  public final boolean isRunning() {
    return !stopped;
  }
}
