package com.welvetra.mquran;

import android.widget.SeekBar;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;

/**
 * Saves the repeat setting for a part whenever the seek bar moves.
 */
final class RepeatPartSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final PagesActivity activity;
    final TextView label;

    RepeatPartSeekListener(PagesActivity pagesActivity, TextView textview)
   {
       activity = pagesActivity;
       label = textview;
   }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int position, boolean seekBarTouched)
    {
        // Progress is mapped to its repeat count by repeatIndexToValue before storing, and this
        // runs for code-driven changes as well.
        AppPreferences.getInstance().putInt("repeatPart", PagesActivity.repeatIndexToValue(position));
        activity.updateRepeatButton();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }

}
