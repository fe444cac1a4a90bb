/*
 * Applies each search query to the fragment's adapter filter, both while typing and on submit, so
 * the list narrows as the text changes; true marks each event as handled.
 */
package net.sf.talmetec.entities;

import android.support.v7.widget.SearchView;

final class SearchQueryListener implements SearchView.OnQueryTextListener {

    final ConversationListFragment fragment;

    SearchQueryListener(final ConversationListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        fragment.adapter.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String query) {
        fragment.adapter.getFilter().filter(query);
        return true;
    }


}
