/*
 * Runs a search on the typed text after Arabic normalization, passing the result as the only
 * search term.
 */
package com.welvetra.mquran;

import android.view.View;

final class ExactSearchClickListener
  implements View.OnClickListener
{
  final SearchActivity activity;

  ExactSearchClickListener(SearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    String searchTerm = activity.searchInput.getText().toString();
    ArabicNormalizer normalizer = new ArabicNormalizer(searchTerm);
    // The normalized form, not the raw input, is what reaches showResults, in a one-element array.
    activity.showResults(true, new String[] { normalizer.normalized });
  }
}
