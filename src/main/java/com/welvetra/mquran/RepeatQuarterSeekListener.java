package com.welvetra.mquran;

import android.widget.SeekBar;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;

/**
 * Saves the repeat setting for a quarter whenever the seek bar moves.
 */
final class RepeatQuarterSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PagesActivity activity;
    final TextView label;

     RepeatQuarterSeekListener(PagesActivity pagesActivity, TextView textview) {
        activity = pagesActivity;
        label = textview;
    }

     @Override
     public final void onProgressChanged(SeekBar seekbar, int position, boolean seekBarTouched) {
        // Progress is mapped to its repeat count by repeatIndexToValue before storing, and this
        // runs for code-driven changes as well.
        AppPreferences.getInstance().putInt("repeatQuarter", PagesActivity.repeatIndexToValue(position));
        activity.updateRepeatButton();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
