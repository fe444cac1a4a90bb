/*
 * Mirror of the next-word button. It reads the current word and page from the shared
 * PlaybackController, steps to the previous word in the linked list or falls back to the page's
 * first marked word, and plays from there.
 */
package com.welvetra.mquran;

import android.view.View;

import com.welvetra.mquran.mushaf.Page;
import com.welvetra.mquran.mushaf.Word;

final class PreviousWordClickListener
  implements View.OnClickListener
{
  final PagesActivity activity;

  PreviousWordClickListener(PagesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Word startAt = PlaybackController.instance().currentPosition;
    Page currentPage = PlaybackController.instance().currentPage;
    // With no current word, or a word on another page, playback starts at the page's first marked
    // word. Otherwise it steps back one word.
    if ((startAt == null) || (startAt.page != currentPage))
    {
      // currentPage must not be null here.
      startAt = currentPage.findFirstMarked();
    }
    else
    {
      startAt = startAt.previous;
    }
    // The first word of the loaded part has no previous, and the press then does nothing.
    if (startAt != null)
      PlaybackController.instance().playPosition(startAt, true);
  }
}
