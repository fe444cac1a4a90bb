/*
 * Button handler that forwards to PagesActivity's playback speed dialog, passing the activity it
 * was built with.
 */
package com.welvetra.mquran;

import android.view.View;

final class ShowSpeedDialogClickListener
  implements View.OnClickListener
{
  final PagesActivity activity;

  ShowSpeedDialogClickListener(PagesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Opens the playback speed and pitch dialog through the activity's static helper.
    PagesActivity.showPlaybackSpeedDialog(activity);
  }
}
