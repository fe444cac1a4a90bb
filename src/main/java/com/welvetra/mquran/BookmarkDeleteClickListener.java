/*
 * Deletes one bookmark when its delete action is clicked: it drops the tapped item from the shared
 * list, removes the note behind it, then refreshes the adapter that shows that list.
 */
package com.welvetra.mquran;

import android.view.View;

import java.util.ArrayList;

import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.gui.a.ChoiceAdapter;
import net.sf.talmetec.gui.a.ChoiceItem;

final class BookmarkDeleteClickListener
  implements View.OnClickListener
{
  final BookmarkFragment fragment;
  /**
   * The same list the adapter displays, so removing an item here also removes its row.
   */
  final ArrayList items;
  final ChoiceAdapter adapter;

  BookmarkDeleteClickListener(BookmarkFragment fragment, ArrayList items, ChoiceAdapter adapter)
  {
    this.fragment = fragment;
    this.items = items;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v)
  {
    // The clicked view's tag must be the ChoiceItem, and its tag field holds the note entity that
    // is removed.
    ChoiceItem item = (ChoiceItem)v.getTag();
    items.remove(item);
    EntityManager.getInstance().remove(item.tag, true);
    // Without this call the list view would keep showing the removed row.
    adapter.notifyDataSetChanged();
  }
}
