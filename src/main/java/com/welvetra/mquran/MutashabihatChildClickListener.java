/*
 * Opens the pages screen at the Link stored as the clicked child row's tag.
 */
package com.welvetra.mquran;

import android.view.View;
import android.widget.ExpandableListView;

import com.welvetra.mquran.model.Link;

final class MutashabihatChildClickListener
    implements android.widget.ExpandableListView.OnChildClickListener
{

    final DisplayMutashabihatActivity activity;

    MutashabihatChildClickListener(DisplayMutashabihatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
    {
        // The tag must be a Link, or the cast throws.
        Link link = (Link)view.getTag();
        PagesActivity.start(activity, link);
        // Returning false reports the click as not handled.
        return false;
    }
}
