package net.sf.talmetec.entities;

import android.support.v7.widget.gi;

/**
 * Both query callbacks filter the adapter, so the list updates while typing as well as on submit.
 * Returning true marks the event as handled.
 */
final class SearchQueryListener implements gi {

    final ConversationListFragment fragment;

    SearchQueryListener(final ConversationListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean a(final String s) {
        fragment.adapter.getFilter().filter(s);
        return true;
    }

    @Override
    public boolean b(final String s) {
        fragment.adapter.getFilter().filter(s);
        return true;
    }


}
