/*
 * Button handler that forwards to PagesActivity's repeat dialog, passing the activity it was built
 * with.
 */
package com.welvetra.mquran;

import android.view.View;

final class ShowRepeatDialogClickListener
  implements View.OnClickListener
{
  final PagesActivity activity;

  ShowRepeatDialogClickListener(PagesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Opens the repeat options dialog through the activity's static helper.
    PagesActivity.showRepeatDialog(activity);
  }
}
