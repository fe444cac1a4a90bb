/*
 * Passes every text change and every submit in the search field to the fragment's filterItems, so
 * the card grid narrows while typing. Returning true marks each event as handled.
 */
package com.welvetra.mquran.fragments;

import android.support.v7.widget.SearchView;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final PartFragment fragment;

    SearchQueryListener(PartFragment partFragment) {
        this.fragment = partFragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        fragment.filterItems(query);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        fragment.filterItems(query);
        return true;
    }
}
