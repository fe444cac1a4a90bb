/*
 * Starts area selection on the current page view using one color from a shared palette. Each
 * instance is bound to one palette index, and a click sets that color, starts the contextual
 * action mode, stores it on the activity and resets the selection.
 */
package com.welvetra.mquran;

import android.view.View;

final class SelectAreaClickListener implements View.OnClickListener {
	final PagesActivity activity;
	final int colors[];
	final int index;

	 SelectAreaClickListener(PagesActivity activity, int colors[], int index) {
        this.activity = activity;
        this.colors = colors;
        this.index = index;
    }

	@Override
	public final void onClick(View view) {
		PageView pageView = PlaybackController.instance().currentPageView();
		pageView.setSelectAreaColor(colors[index]);
		activity.secondaryActionMode = activity.startSupportActionMode(new PageActionModeCallback(activity, pageView));
		pageView.mode = ViewMode.MODE_SELECT;
		pageView.selectActive = false;
		// Both bounds are set to -1 with selectActive off, which clears any earlier selection.
		pageView.selectTop = -1;
		pageView.selectBottom = -1;
	}
}
