/*
 * Offers three ways to share the ayah under the playback cursor: copy to the clipboard, share as
 * text or share as an image. It builds a phrase link from the current word's sura and ayah and
 * hands it to a ShareOptionListener, which carries out the chosen item.
 */
package com.welvetra.mquran;

import android.view.View;

import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.mushaf.Word;
import com.welvetra.resources.StringRes;

final class ShareLinkClickListener implements View.OnClickListener {
	final PagesActivity activity;

	ShareLinkClickListener(PagesActivity pagesActivity) {
		activity = pagesActivity;
	}

	@Override
	public final void onClick(View view) {
        Word currentWord = PlaybackController.instance().currentPosition;
        // With no current word, no dialog is shown.
        if (currentWord != null) {
            Link link = Link.newPhrase(currentWord.sura, currentWord.ayah);
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(StringRes.share));
            // The order of these items must match cases 0, 1 and 2 in ShareOptionListener.
            String[] items = {
                    activity.getString(StringRes.copyInClipboard), activity.getString(StringRes.share_as_text), activity.getString(StringRes.share_as_image)
		        };
            ShareOptionListener listener = new ShareOptionListener(this, link);
            // Dialog items and their click listener
            builder.setItems(items, listener);
		        builder.setNegativeButton(android.R.string.cancel, null);
		        builder.show();
		    }
	   }
}
