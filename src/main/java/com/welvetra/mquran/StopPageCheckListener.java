/*
 * Writes the stored checkbox's checked state to the "stopPage" preference on every click. The
 * value comes from the checkbox kept at construction, not from the clicked view.
 */
package com.welvetra.mquran;

import android.view.View;
import android.widget.CheckBox;

import com.welvetra.mquran.dictionary.AppPreferences;

final class StopPageCheckListener implements View.OnClickListener {
    final PagesActivity activity;
    final CheckBox checkBox;

    StopPageCheckListener(PagesActivity pagesActivity, CheckBox checkbox) {
        activity = pagesActivity;
        checkBox = checkbox;
    }

    @Override
    public final void onClick(View view) {
        AppPreferences.getInstance().putBoolean("stopPage", Boolean.valueOf(checkBox.isChecked()));
    }
}
