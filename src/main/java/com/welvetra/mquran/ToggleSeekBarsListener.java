package com.welvetra.mquran;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.welvetra.mquran.dictionary.AppPreferences;
import net.sf.talmetec.gui.SeekbarWithIntervals;

final class ToggleSeekBarsListener implements CompoundButton.OnCheckedChangeListener {
    final PagesActivity activity;
	final SeekbarWithIntervals firstSeekBar;
	final SeekbarWithIntervals secondSeekBar;
	final CheckBox checkBox;

     ToggleSeekBarsListener(PagesActivity pagesActivity, SeekbarWithIntervals seekbarwithintervals, SeekbarWithIntervals seekbarwithintervals1, CheckBox checkbox) {
        activity = pagesActivity;
        firstSeekBar = seekbarwithintervals;
        secondSeekBar = seekbarwithintervals1;
        checkBox = checkbox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
                firstSeekBar.setEnabled(false);
                secondSeekBar.setEnabled(false);
                // Keeps the checkbox in step with the new state.
                checkBox.setChecked(true);
                AppPreferences.getInstance().setPitchAndSpeedDisabled(true);
                // Both branches stop playback before initSonic, so the new pitch-and-speed setting
                // takes effect from a fresh start.
                PlaybackController.instance().stopPlayback();
                PlaybackController.instance().initSonic();
        } else {
                firstSeekBar.setEnabled(true);
                secondSeekBar.setEnabled(true);
                checkBox.setChecked(false);
                AppPreferences.getInstance().setPitchAndSpeedDisabled(false);
                PlaybackController.instance().stopPlayback();
                PlaybackController.instance().initSonic();
        }
    }
}
