/*
 * Click handler that asks the shared playback controller singleton to move to the next page,
 * whatever view was clicked.
 */
package com.welvetra.mquran;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
    final PagesActivity activity;

    NextPageClickListener(PagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlaybackController.instance().nextPage();
    }
}
