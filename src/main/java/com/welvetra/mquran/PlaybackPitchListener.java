/*
 * Maps the pitch seek bar to a playback pitch factor. Each update goes to the label, the
 * controller's pitch field, the saved preference and, if a player exists, the live player, and
 * then the activity's speed icon is refreshed. It reacts to every progress change, including ones
 * not caused by touch.
 */
package com.welvetra.mquran;

import android.widget.SeekBar;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.resources.StringRes;

final class PlaybackPitchListener implements SeekBar.OnSeekBarChangeListener {
    final PagesActivity activity;
    final TextView label;

     PlaybackPitchListener(PagesActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

   //  Percentage offset start :: 70%
    @Override
    public final void onProgressChanged(SeekBar seekbar, int position, boolean seekBarTouched) {
        label.setText((new StringBuilder()).append(activity.getString(StringRes.pitch)).append(" ").append(Integer.toString(70 + position)).append("%").toString());
 
        PlaybackController controller = PlaybackController.instance();
        // Progress is offset by 70 before scaling, so progress 0 gives 0.70 and progress 30 gives
        // 1.00, matching the percentage shown in the label.
        float pitchValue = (70 + position) / 100F;
        controller.pitch = pitchValue;
        
        AppPreferences.getInstance().putFloat("playbackpitch", Float.valueOf(pitchValue));
        
        if (controller.player != null)
        {
            controller.player.setPitch(Float.valueOf(pitchValue));
        }
        
        activity.updateSpeedIcon();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
