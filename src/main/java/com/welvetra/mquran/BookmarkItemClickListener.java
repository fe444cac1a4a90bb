/*
 * Opens the pages screen for a tapped bookmark, at the note's stored link or, if it has none, at
 * its page number.
 */
package com.welvetra.mquran;

import android.view.View;
import android.widget.AdapterView;

import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.Note;

import net.sf.talmetec.gui.a.ChoiceItem;

final class BookmarkItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BookmarkFragment fragment;

  BookmarkItemClickListener(BookmarkFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    ChoiceItem item = (ChoiceItem)view.getTag();
    Note note = (Note)item.tag;
    Link link = note.link.value;
    Integer page = note.page.value;
    // Precondition: a note with no link must have a page value, because page.intValue() is called
    // on it.
    if (link == null)
      link = Link.newPage(page.intValue());
    PagesActivity.start(this.fragment.getActivity(), link);
  }
}
