/*
 * Turns the speed seek bar position into a playback speed factor. The factor is pushed to the
 * label, the controller's speed field, the saved preference and the active player if one exists,
 * and then the activity's speed icon is refreshed. Drag start and stop are ignored, and every
 * progress change, touched or not, is applied.
 */
package com.welvetra.mquran;

import android.widget.SeekBar;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.resources.StringRes;

final class PlaybackSpeedListener implements SeekBar.OnSeekBarChangeListener {
    final PagesActivity activity;
    final TextView label;

     PlaybackSpeedListener(PagesActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

   //  Percentage offset start :: 70%
    @Override
    public final void onProgressChanged(SeekBar seekbar, int position, boolean seekbarTouched) {
        label.setText((new StringBuilder()).append(activity.getString(StringRes.speed)).append(" ").append(Integer.toString(70 + position)).append("%").toString());
        PlaybackController controller = PlaybackController.instance();
        // Uses the same 70-point offset as the label: progress 50 shows 120% and gives a factor of
        // 1.20.
        float speedValue = (70 + position) / 100F;
        controller.speed = speedValue;
        AppPreferences.getInstance().putFloat("playbackspeed", Float.valueOf(speedValue));
        if (controller.player != null)
        {
            controller.player.setSpeed(Float.valueOf(speedValue));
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
