/*
 * Bridges a click listener to a PartFragment.
 */
package com.welvetra.mquran.fragments;

import android.view.View;

/**
 * Clicks on the progress panel are handled as long clicks on the card.
 */
final class PanelClickListener implements View.OnClickListener {
    final PartFragment fragment;

    PanelClickListener(PartFragment partFragment) {
        this.fragment = partFragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked panel view, not the card, is passed on, and onLongClick's return value is
        // discarded.
        fragment.onLongClick(view);
    }
}
