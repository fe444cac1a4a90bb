/*
 * Settings-screen counterpart of ShowLogsClickListener. A click on the preference opens the same
 * log directory chooser, using the context given at construction.
 */
package com.welvetra.mquran;

import android.content.Context;
import android.preference.Preference;

import net.sf.talmetec.logging.LogDirectoryChooser;

final class ShowLogsPreferenceClickListener
  implements Preference.OnPreferenceClickListener
{
  final Context context;

  ShowLogsPreferenceClickListener(Context context)
  {
    this.context = context;
  }

  /**
   * Opens the log directory chooser. Returning true marks the click as handled.
   */
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LogDirectoryChooser.show(context);
    return true;
  }
}
