/*
 * Reacts to a pick in the search screen's translation list by rebuilding the search text for that
 * translator through SearchStore. Nothing is rebuilt when the pick matches the translator already
 * stored in the preferences.
 */
package com.welvetra.mquran;

import android.view.View;
import android.widget.AdapterView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.SearchStore;

import net.sf.talmetec.gui.a.ChoiceItem;

final class SearchTranslationSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final SearchActivity activity;

  SearchTranslationSelectedListener(SearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    // The title of the chosen ChoiceItem is turned into text for the comparison below.
    String value = "" + ((ChoiceItem)activity.translationAdapter.getItem(position)).title;
    // Only a title different from the stored translator triggers a replace, compared ignoring
    // case. fr.hamidullah passes a second name; other titles pass null.
    if (!value.equalsIgnoreCase(AppPreferences.getInstance().getDbTranslator()))
        new SearchStore(activity, null).replaceSearchText(value, value.equalsIgnoreCase("fr.hamidullah") ? "fr_n.hamidullah" : null);
  }

  /**
   * A cleared selection leaves the stored translator and the search text as they are.
   */
  @Override
  public final void onNothingSelected(AdapterView parent)
  {
  }
}
