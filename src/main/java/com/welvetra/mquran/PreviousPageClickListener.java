/*
 * Button handler that turns back one page through the shared PlaybackController, whatever the
 * current word is.
 */
package com.welvetra.mquran;

import android.view.View;

final class PreviousPageClickListener
  implements View.OnClickListener
{
  final PagesActivity activity;

  PreviousPageClickListener(PagesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Only turns to the previous page. Prompter state is not changed here.
    PlaybackController.instance().previousPage();
  }
}
