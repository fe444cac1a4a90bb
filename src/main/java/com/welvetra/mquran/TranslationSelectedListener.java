/*
 * Handles a pick in the pages screen's translation list by setting the translator on the shared
 * PlaybackController. Two item ids are reserved: 0 means no translation, and Integer.MAX_VALUE
 * opens misc/moremedia.html from the assets in SimpleContentActivity.
 */
package com.welvetra.mquran;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.sf.talmetec.gui.SimpleContentActivity;
import net.sf.talmetec.gui.a.ChoiceItem;

final class TranslationSelectedListener implements AdapterView.OnItemSelectedListener {
    final PagesActivity activity;

    TranslationSelectedListener(PagesActivity activity) {
        this.activity = activity;
    }

     @Override
     public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Cases are chosen by the item id, not the position. Only the last case reads the item at
        // the position.
        if (id == 0L) {
            PlaybackController.instance().setTranslator(null);
        } else if (id == Integer.MAX_VALUE) {
            // The translator is cleared before leaving for the info page ("More" item).
            PlaybackController.instance().setTranslator(null);
            Intent intent = new Intent(activity, SimpleContentActivity.class);
            intent.putExtra("file", "file:///android_asset/misc/moremedia.html");
            activity.startActivity(intent);
        } else {
            ChoiceItem item = (ChoiceItem)activity.translationAdapter.getItem(position);
            // Any other item names the translator by its title.
            PlaybackController.instance().setTranslator(String.valueOf(item.title));
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
