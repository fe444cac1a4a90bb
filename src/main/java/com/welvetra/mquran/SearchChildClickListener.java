/*
 * Opens the pages screen at a search result, whose row tag holds its Link. Returning false leaves
 * the click marked as not handled.
 */
package com.welvetra.mquran;

import android.view.View;
import android.widget.ExpandableListView;

import com.welvetra.mquran.model.Link;

final class SearchChildClickListener implements ExpandableListView.OnChildClickListener {
    final SearchActivity activity;

    SearchChildClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Link link = (Link) v.getTag();
        PagesActivity.start(activity, link);
        return false;
    }
}
