/*
 * Closes the pages screen by finishing its activity when the bound view is clicked.
 */
package com.welvetra.mquran;

import android.view.View;

final class CloseClickListener
  implements View.OnClickListener
{
  final PagesActivity activity;

  CloseClickListener(PagesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    activity.finish();
  }
}
