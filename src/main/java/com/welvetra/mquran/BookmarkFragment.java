/*
 * Shows saved bookmarks as a tappable list. It queries the notes that match an example note
 * carrying the bookmark visibility and wraps each note as a ChoiceItem with its title, contents
 * and one shared delete action. The item list is shared by the adapter and the delete listener, so
 * a delete updates the list in place, and a tap opens the note's page through
 * BookmarkItemClickListener.
 */
package com.welvetra.mquran;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvetra.mquran.model.Note;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.gui.a.ChoiceAction;
import net.sf.talmetec.gui.a.ChoiceAdapter;
import net.sf.talmetec.gui.a.ChoiceItem;
import net.sf.talmetec.gui.a.ChoiceLayoutType;

public final class BookmarkFragment extends Fragment
{
  public static BookmarkFragment newInstance()
  {
    return new BookmarkFragment();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(LayoutResources.bookmark_fragment, container, false);
    ListView list = (ListView)view.findViewById(ViewIds.bookmarklist);
    ArrayList items = new ArrayList();
    // An example Note whose visibility is the only field set here; it is passed to findAll as the
    // query.
    Note example = new Note();
    example.visibility.setValue(Note.BOOKMARK_VISIBILITY);

    Collection all = EntityManager.getInstance().findAll(example);
    // The adapter wraps the still-empty list; the items are added below before setAdapter, so all
    // of them appear on first display.
    ChoiceAdapter adapter = new ChoiceAdapter(getActivity(), items, ChoiceLayoutType.LIST);

    // One delete action serves every row, because its listener reads the clicked item from the
    // view tag.
    ChoiceAction delete = new ChoiceAction(new BookmarkDeleteClickListener(this, items, adapter));
    for (Iterator iterator = all.iterator(); iterator.hasNext(); ) {
      Note note = (Note)iterator.next();
      // The note id becomes the item id and the note itself the item's tag, which the click and
      // delete listeners read back.
      ChoiceItem item = new ChoiceItem(note.id.value.intValue(), note.title.value, 0, note);
      item.description = note.contents.value;
      item.actions = new ChoiceAction[] { delete };
      items.add(item);
    }
    list.setOnItemClickListener(new BookmarkItemClickListener(this));
    list.setAdapter(adapter);
    return view;
  }
}
