package com.welvetra.mquran.fragments;

import android.support.v7.widget.gi;

/**
 * Both query callbacks filter the adapter with the current text and report the event as handled.
 */
final class SearchQueryListener implements gi {
    final PartFragment fragment;

    SearchQueryListener(PartFragment partFragment) {
        this.fragment = partFragment;
    }

    @Override
    public final boolean a(String query) {
        fragment.filterItems(query);
        return true;
    }

    @Override
    public final boolean b(String query) {
        fragment.filterItems(query);
        return true;
    }
}
