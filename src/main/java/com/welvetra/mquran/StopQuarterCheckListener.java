/*
 * Saves the checked state of the stored checkbox under the "stopQuarter" preference each time the
 * box is clicked. The state is read from the checkbox given at construction rather than from the
 * clicked view.
 */
package com.welvetra.mquran;

import android.view.View;
import android.widget.CheckBox;

import com.welvetra.mquran.dictionary.AppPreferences;

final class StopQuarterCheckListener implements View.OnClickListener {
    final PagesActivity activity;
    final CheckBox checkBox;

     StopQuarterCheckListener(PagesActivity pagesActivity, CheckBox checkbox) {
        activity = pagesActivity;
        checkBox = checkbox;
    }

    @Override
    public final void onClick(View view) {
        AppPreferences.getInstance().putBoolean("stopQuarter", Boolean.valueOf(checkBox.isChecked()));
    }
}
