/*
 * Search button handler. The raw text in searchInput is normalised by ArabicNormalizer, and its
 * normalized field is passed to showResults as the only term.
 */
package com.welvetra.mquran;

import android.view.View;

final class TranslationSearchClickListener
  implements View.OnClickListener
{
  final SearchActivity activity;

  TranslationSearchClickListener(SearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    String searchTerm = activity.searchInput.getText().toString();
    ArabicNormalizer normalizer = new ArabicNormalizer(searchTerm);
    // Same as the exact search, except the flag passed is false.
    activity.showResults(false, new String[] { normalizer.normalized });
  }
}
