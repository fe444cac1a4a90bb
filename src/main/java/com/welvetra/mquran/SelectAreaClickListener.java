package com.welvetra.mquran;

import android.view.View;

/**
 * Starts area selection on the current page using one fixed color from a palette.
 */
final class SelectAreaClickListener implements View.OnClickListener {
	final PagesActivity activity;
	final int colors[];
	final int index;

	 /**
	  * The index must be valid for the array, since it is only read on click.
	  */
	 SelectAreaClickListener(PagesActivity pagesActivity, int ai[], int i) {
        activity = pagesActivity;
        colors = ai;
        index = i;
    }

	@Override
	public final void onClick(View view) {
		PageView pageView = PlaybackController.instance().currentPageView();
		pageView.setSelectAreaColor(colors[index]);
		PagesActivity pagesActivity = activity;
		// The action mode is kept in secondaryActionMode so that saving a note in
		// PageActionModeCallback can finish it.
		pagesActivity.secondaryActionMode = pagesActivity.startSupportActionMode(new PageActionModeCallback(pagesActivity, pageView));
		PlaybackController.instance();
		pageView.getWidth();
		pageView.getHeight();
		pageView.mode = ViewMode.MODE_SELECT;
		// Selection mode starts with no active area until the user marks one.
		pageView.selectActive = false;
		pageView.selectTop = 0xffffffff;
		pageView.selectBottom = 0xffffffff;
	}
}
