/*
 * Approves every preference change: returning true lets Android store each new value as given.
 */
package com.welvetra.mquran;

import android.preference.Preference;

final class AlwaysAcceptPreferenceChangeListener
  implements Preference.OnPreferenceChangeListener
{
  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    return true;
  }
}
