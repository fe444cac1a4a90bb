/*
 * Shows, as an expandable list, the phrases shared between the given link and other places.
 * Mutashabihat rows for the link are filtered to those whose link column contains the link's text
 * plus P. Each kept row becomes a group holding the phrase and marker at the requested link, with
 * a child cursor listing every other place with its phrase, marker and link. Phrase text comes
 * from SearchActivity.findPhraseText, and the adapter finds each group's children in cursorMap.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.SearchStore;
import com.welvetra.mquran.dictionary.SearchTables;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.Mutashabihat;
import com.welvetra.mquran.model.adapter.MutashabihatAdapter;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;
import net.sf.c.logging.Logger;
import net.sf.talmetec.entities.EntityManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DisplayMutashabihatActivity extends android.support.v7.app.AppCompatActivity {

	private ExpandableListView resultList;
	
	private Typeface typeface;

	public static void start(Activity parent, Link link) {
		Intent intent = new Intent();
		intent.setClass(parent, DisplayMutashabihatActivity.class);
		intent.putExtra("LINK", link);
		parent.startActivityForResult(intent, 5487);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!PlaybackController.instance().initialized) {
            PlaybackController.instance().initialize(this);
        }
		setContentView(LayoutResources.display_mutashabihat);

		Link link = getIntent().getParcelableExtra("LINK");
		
		// Each space-separated entry in the link column is a link's text followed by one
		// character, and the key takes the same form, e.g. text T gives key TP.
		final String lookForString = link.asText() + "P";
		
		String arabicFont = AppPreferences.getInstance().getArabicFont();
		// A blank preference leaves typeface null, and so does a font file that fails to load; the
		// adapter then gets null.
		if (arabicFont != null && arabicFont.trim().length() > 0) {
			arabicFont = "fonts/" + arabicFont;
			try {
				typeface = Typeface.createFromAsset(getAssets(), arabicFont);
			} catch (Exception e) {
			}
		}
		
		resultList = (ExpandableListView) findViewById(ViewIds.searchResultList);
		resultList.setOnChildClickListener(new MutashabihatChildClickListener(this));

		SearchStore store = new SearchStore(this, null);

		// Group rows; the REPETITIONS column holds the key of the group's
		// child cursor in cursorMap.
		MatrixCursor mainCursor = new MatrixCursor(new String[] { "_ID",
				"PHRASE", "MARKER", "REPETITIONS" });
		
		EntityManager manager = EntityManager.getInstance();
		
		Collection<Mutashabihat> mutashabihats = manager.query(Mutashabihat.forLink(link));
		Map<String, Cursor> cursorMap = new HashMap<String, Cursor>();
		
		for (Mutashabihat mut : mutashabihats) {
				String linkColumn = (String) (mut.linkColumn.value);
				if (linkColumn.indexOf(lookForString) != -1) {
					String occurs = null;
					String phrase = null;
					Logger.debug("MUTASH", "Found "+ linkColumn + " " + (String) mut.marksColumn.value);
					// The lists run in parallel: mark i belongs to link i, so marksList needs at
					// least as many entries as linksList.
					String[] linksList = TextUtils.split(linkColumn, " ");
					String[] marksList = TextUtils.split((String) mut.marksColumn.value, " ");
					
					MatrixCursor childCursor = new MatrixCursor(new String[] { "_ID",
							"PHRASE", "MARKER", "LINK" });
					for (int i = 0; i < linksList.length; i++) {
						String linkPair = linksList[i].trim();
						// The trailing character is dropped before parsing, e.g. entry TP parses
						// as T.
						Link phraseLink = Link.parse(linkPair.substring(0, linkPair.length() - 1));
						String occursPhrase = marksList[i].trim();
						// If no entry matches, the group row keeps a null phrase and marker.
						if (lookForString.equalsIgnoreCase(linkPair)) {
							phrase = SearchActivity.findPhraseText(phraseLink, SearchTables.instance,
									store, SearchTables.instance.contents);
							occurs = occursPhrase;
						} else {
							childCursor.addRow(
								new Object[] { i, 
									SearchActivity.findPhraseText(phraseLink, SearchTables.instance,
										store, SearchTables.instance.contents), 
									occursPhrase,
									phraseLink.asText() });
						}
					}
					// The child cursor's hashCode is both the group _ID and, as a string in
					// REPETITIONS, its key in cursorMap.
					mainCursor.addRow(
						new Object[] { childCursor.hashCode(), phrase, occurs, "" + childCursor.hashCode()});
					cursorMap.put("" + childCursor.hashCode(), childCursor);
				}
			
		}
		// Closed after the loop because every lookup above shares this store.
		store.helper.close();
		
		MutashabihatAdapter adapter = new MutashabihatAdapter(mainCursor,
				this, typeface, cursorMap);

		resultList.setAdapter(adapter);
	}
}
