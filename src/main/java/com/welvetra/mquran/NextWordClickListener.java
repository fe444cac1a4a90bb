/*
 * Button handler that moves playback one word forward through the linked list of words. It reads
 * the current word and page from the shared PlaybackController and starts playing at the chosen
 * word.
 */
package com.welvetra.mquran;

import android.view.View;

import com.welvetra.mquran.mushaf.Page;
import com.welvetra.mquran.mushaf.Word;

final class NextWordClickListener implements View.OnClickListener {
final PagesActivity activity;

NextWordClickListener(PagesActivity activity)
{
    this.activity = activity;
}

@Override
public final void onClick(View view)
{
    // Steps forward one word when the current word is on the shown page; otherwise playback starts
    // at the page's first marked word.
    Word current = PlaybackController.instance().currentPosition;
    Page page = PlaybackController.instance().currentPage;
    Word word;
    // The page is compared by reference with the Page object currently shown.
    if (current != null && current.page == page) {
        word = current.next;
    } else {
        word = page.findFirstMarked();
    }
    // The page must not be null, because findFirstMarked is called on it directly. The last word
    // of the loaded part has no next, and the press then leaves the reader where it is.
    if (word != null)
        PlaybackController.instance().playPosition(word, true);
}

}
