package com.welvetra.mquran;

import android.view.View;

final class ShowSettingsClickListener
  implements View.OnClickListener
{
  final PagesActivity activity;

  ShowSettingsClickListener(PagesActivity activity)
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
