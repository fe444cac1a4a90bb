/*
 * Toggles recitation from the play button. While playing it stops playback; otherwise it starts
 * playback, or first sends the user to pick a reciter if none is saved.
 */
package com.welvetra.mquran;

import android.view.View;

import com.welvetra.mquran.mushaf.Page;
import com.welvetra.mquran.mushaf.Word;
import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.LinkPage;

final class PlayOrChooseClickListener
  implements View.OnClickListener
{
  final PagesActivity activity;

  PlayOrChooseClickListener(PagesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (!activity.playing)
    {
      String reciter = AppPreferences.getInstance().getReciter();
      // A null or empty reciter preference opens the reciter chooser with a link to the current
      // page instead of playing.
      if ((reciter == null) || (reciter.length() == 0))
      {
        Link link = Link.newPage(PlaybackController.instance().currentPage.pageNumber);
        ChooseReciterActivity.start(activity, (LinkPage)link);
      }
      else
      {
        Page page = PlaybackController.instance().currentPage;
        Word startAt = PlaybackController.instance().currentPosition;
        // A saved position that is missing or belongs to another page is dropped, and playback
        // starts from the page's first marked word.
        if ((startAt == null) || (startAt.page != page))
          startAt = page.findFirstMarked();
        PlaybackController.instance().playPosition(startAt, true);
      }
    }
    else
    {
      PlaybackController.instance().stopPlayback();
    }
  }
}
