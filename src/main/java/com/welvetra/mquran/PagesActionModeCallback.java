/*
 * Drives a contextual action bar for recording audio and playing it back on the pages screen.
 * Creating the mode inflates the menu and stores it on the activity, and each action click changes
 * which of record, play and pause are visible. Record hands off to an outside recorder app, play
 * builds a fresh MediaPlayer over the activity's recorded URI, and pause only pauses. The activity
 * fields menu, recordedUri and mediaPlayer are shared with PlaybackCompletionListener, which
 * restores the buttons when playback ends.
 */
package com.welvetra.mquran;

import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.welvetra.resources.MenuResources;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

import net.sf.c.crypto.IntentUtil;
import net.sf.c.logging.Logger;
import net.sf.pridalio.ui.Toaster;

final class PagesActionModeCallback implements ActionMode.Callback {
  final PagesActivity activity;

  PagesActionModeCallback(PagesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
    mode.getMenuInflater().inflate(MenuResources.mediarecord_context_menu, menu);
    // Kept on the activity so later clicks and the completion listener can change item visibility;
    // those paths need this method to have run first.
    activity.menu = menu;

    activity.recordMenuItem = menu.findItem(ViewIds.menuIndicator);
    menu.findItem(ViewIds.menu_record).setVisible(true);
    menu.findItem(ViewIds.menu_play).setVisible(true);
    menu.findItem(ViewIds.menu_pause).setVisible(true);

    return true;
  }

  @Override
  public final void onDestroyActionMode(ActionMode mode) {
  }

  @Override
  public final boolean onActionItemClicked(final ActionMode mode, MenuItem item)
  {
    Logger.debug("PAGE", "Action mode "+mode+" Item "+item);

    if (item.getItemId() == ViewIds.menu_record)
    {
      Intent soundRecorderIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
      // The recorder is launched only when some app can handle the record intent; otherwise an
      // error message is shown instead.
      if (IntentUtil.canResolve(activity, soundRecorderIntent)) {
        // The result comes back to the activity under this request code.
        activity.startActivityForResult(soundRecorderIntent, 6587);
        activity.menu.findItem(ViewIds.menu_record).setVisible(false);
        activity.menu.findItem(ViewIds.menu_play).setVisible(false);
        activity.menu.findItem(ViewIds.menu_pause).setVisible(true);
      }
      else {
        Toaster.showErrorRes(activity, StringRes.please_install_audio_recoder);
      }
    }
    else if (item.getItemId() == ViewIds.menu_play)
    {
      if (activity.recordedUri != null)
      {
        // Any earlier player is stopped and released before a new one replaces it; an error from
        // either step is ignored, so a player in a bad state does not block replay.
        if (activity.mediaPlayer != null)
        {
          try
          {
            activity.mediaPlayer.stop();
          }
          catch (Exception ex)
          {
          }
          try
          {
            activity.mediaPlayer.release();
          }
          catch (Exception ex)
          {
          }
        }
        activity.mediaPlayer = MediaPlayer.create(activity, activity.recordedUri);
        // A recording that is gone or unreadable gives no player.
        if (activity.mediaPlayer == null) {
          Toaster.showErrorRes(activity, StringRes.no_audio_file);
          return true;
        }
        // Shows record and play again and hides pause once the clip ends.
        activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        activity.mediaPlayer.start();
        activity.menu.findItem(ViewIds.menu_record).setVisible(false);
        activity.menu.findItem(ViewIds.menu_play).setVisible(false);
        activity.menu.findItem(ViewIds.menu_pause).setVisible(true);
      }
      else
      {
        Toaster.showErrorRes(activity, StringRes.no_audio_file);
      }
    }
    else if (item.getItemId() == ViewIds.menu_pause)
    {
      if (activity.mediaPlayer != null) {
        // The player is kept, not released; pressing play again builds a new player and starts the
        // recording from the beginning.
        activity.mediaPlayer.pause();
      }
      activity.menu.findItem(ViewIds.menu_record).setVisible(true);
      activity.menu.findItem(ViewIds.menu_play).setVisible(true);
    }
    else
    {
      // Items other than record, play and pause return false, so the click is not reported as
      // handled.
      return false;
    }

    return true;
  }

  @Override
  public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    // Returning false tells the framework the menu was not changed here.
    return false;
  }
}
