/*
 * Negative-button handler for the custom scroll speed dialog: it cancels the dialog and changes no
 * speed or preference.
 */
package com.welvetra.mquran;

import android.content.DialogInterface;

final class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  final SpeedSelectedListener speedListener;

  CancelDialogListener(SpeedSelectedListener speedListener)
  {
    this.speedListener = speedListener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
