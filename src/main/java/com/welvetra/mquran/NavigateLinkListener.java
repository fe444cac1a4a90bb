package com.welvetra.mquran;

import android.view.View;

import com.welvetra.mquran.mushaf.Page;
import com.welvetra.mquran.mushaf.Word;

final class NavigateLinkListener implements View.OnClickListener {
final PagesActivity activity;

NavigateLinkListener(PagesActivity pagesActivity)
{
    activity = pagesActivity;
}

@Override
public final void onClick(View view)
{
    // Steps forward one word when the current word is on the shown page; otherwise playback starts
    // at the page's first marked word.
    Word word1 = PlaybackController.instance().currentPosition;
    Page page = PlaybackController.instance().currentPage;
    Word word;
    if (word1 != null && word1.page == page) {
        word = word1.next;
    } else {
        word = page.findFirstMarked();
    }
    // The page must not be null, because findFirstMarked is called on it directly. The last word
    // of the loaded part has no next, and the press then leaves the reader where it is.
    if (word != null)
        PlaybackController.instance().playPosition(word, true);
}

}
