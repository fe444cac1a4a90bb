/*
 * Turns pitch and speed adjustment on or off from a compound button. Checking it disables both
 * seek bars, mirrors the state onto the stored checkbox and saves the disabled flag, and
 * unchecking reverses all three. In both cases playback is stopped and the controller's sonic
 * setup is reinitialised.
 */
package com.welvetra.mquran;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.welvetra.mquran.dictionary.AppPreferences;
import net.sf.talmetec.gui.SeekbarWithIntervals;

final class ToggleSeekBarsListener implements CompoundButton.OnCheckedChangeListener {
    final PagesActivity activity;
	final SeekbarWithIntervals pitchSeekBar;
	final SeekbarWithIntervals speedSeekBar;
	final CheckBox checkBox;

     ToggleSeekBarsListener(PagesActivity activity, SeekbarWithIntervals pitchSeekBar, SeekbarWithIntervals speedSeekBar, CheckBox checkBox) {
        this.activity = activity;
        this.pitchSeekBar = pitchSeekBar;
        this.speedSeekBar = speedSeekBar;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
                pitchSeekBar.setEnabled(false);
                speedSeekBar.setEnabled(false);
                // If the stored checkbox is the button itself, calling setChecked with an
                // unchanged value does not fire this listener again.
                checkBox.setChecked(true);
                AppPreferences.getInstance().setPitchAndSpeedDisabled(true);
                PlaybackController.instance().stopPlayback();
                PlaybackController.instance().initSonic();
        } else {
                pitchSeekBar.setEnabled(true);
                speedSeekBar.setEnabled(true);
                checkBox.setChecked(false);
                AppPreferences.getInstance().setPitchAndSpeedDisabled(false);
                PlaybackController.instance().stopPlayback();
                PlaybackController.instance().initSonic();
        }
    }
}
