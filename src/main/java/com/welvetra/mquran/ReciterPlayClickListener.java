/*
 * Plays a reciter's sample clip when its card is tapped, replacing any clip that is already
 * playing.
 */
package com.welvetra.mquran;

import android.media.MediaPlayer;
import android.view.View;

import com.welvetra.mquran.expansion.MediaItem;
import com.welvetra.mquran.fragments.CardViewHolder;

import net.sf.c.logging.Logger;

final class ReciterPlayClickListener
  implements View.OnClickListener
{
  final ChooseReciterActivity activity;

  ReciterPlayClickListener(ChooseReciterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    MediaItem item = (MediaItem)((CardViewHolder)v.getTag()).entry.data.tag;
    // The item's order is passed to MediaPlayer.create as a resource id; a null or zero order
    // means no clip, so nothing plays.
    if (item.order != null) {
      int clipRes = item.order.intValue();
      if (clipRes == 0)
        return;
      if (activity.player != null) {
        // An error from stop or release is logged and does not prevent the new clip from playing.
        try {
          activity.player.stop();
          activity.player.release();
        }
        catch (Exception ex)
        {
          Logger.error("RECITER", "Clip stop/release", ex);
        }
      }
     activity.player = MediaPlayer.create(activity, clipRes);
     activity.player.start();
    }
  }
}
