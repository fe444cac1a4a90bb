package com.welvetra.mquran;

import android.view.View;

import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.mushaf.Word;

/**
 * Opens the detail screen for the sura and ayah of the current word.
 */
final class OpenBookDetailListener implements View.OnClickListener {
final PagesActivity activity;

OpenBookDetailListener(PagesActivity activity) {
    this.activity = activity;
}

@Override
public final void onClick(View view) {
    Word currentWord = PlaybackController.instance().currentPosition;
    // Without a current word there is nothing to link to, so the click is ignored.
    if (currentWord != null)
    {
        Link link = Link.newPhrase(currentWord.sura, currentWord.ayah);
        // The detail is not opened from a card, so it must not write into the last card tapped.
        PlaybackController.instance().openedCard = null;
        BookDetailActivity.start(activity, link);
    } 
	   }
}
