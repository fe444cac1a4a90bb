package com.welvetra.mquran;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.sf.talmetec.gui.SimpleContentActivity;
import net.sf.talmetec.gui.a.ChoiceItem;

final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final PagesActivity activity;

    SpinnerItemSelectedListener(PagesActivity pagesActivity) {
        activity = pagesActivity;
    }

     @Override
     public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        if (l == 0L) {
            PlaybackController.instance().setTranslator((String) null);
        } else if (l == 0x7fffffff) {
            // The translator is cleared before leaving for the info page.
            PlaybackController.instance().setTranslator((String) null);
            Intent intent = new Intent(activity, SimpleContentActivity.class);
            intent.putExtra("file", "file:///android_asset/misc/moremedia.html");
            activity.startActivity(intent);
        } else {
            ChoiceItem choiceitem = (ChoiceItem)activity.translationAdapter.getItem(i);
            // Any other item names the translator by its title.
            PlaybackController.instance().setTranslator((new StringBuilder()).append(choiceitem.title).toString());
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
