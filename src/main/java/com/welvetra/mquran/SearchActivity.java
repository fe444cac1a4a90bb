/*
 * Builds searches over the Arabic text table or a translation table and lists the results in an
 * expandable list. onCreate finishes at once when the main expansion is missing. Otherwise it
 * applies the full-screen and font preferences, wires the search buttons, and may prefill the
 * input with the normalized text of a Link passed by start(). showResults wraps keywords in a
 * MatrixCursor for SearchResultAdapter; in this class it is reached from ACTION_SEARCH intents and
 * voice recognition results. The options menu holds a translation spinner and a voice search item,
 * and the SearchStore is closed in onDestroy.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.SearchStore;
import com.welvetra.mquran.dictionary.SearchTables;
import com.welvetra.mquran.dictionary.TranslationTable;
import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.adapter.SearchResultAdapter;
import com.welvetra.resources.DrawableRes;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.MenuResources;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

import net.sf.c.crypto.IntentUtil;
import net.sf.c.logging.Logger;
import net.sf.pridalio.ui.Toaster;
import net.sf.talmetec.database.schema.Column;
import net.sf.talmetec.database.schema.TableSchema;
import net.sf.talmetec.gui.a.ChoiceAdapter;
import net.sf.talmetec.gui.a.ChoiceItem;
import net.sf.talmetec.gui.a.ChoiceLayoutType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Search activity
 */
public class SearchActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Typeface used for the input and for Arabic results. It is just customTypeface, so it is null
     * when no font is set or loading fails.
     */
    private Typeface fontTypeface;
    /**
     * Database adapter.
     */
    private final SearchStore dbHelper = new SearchStore(this, null);

    /**
     * Results view
     */
    private ExpandableListView resultsList;

    /**
     * List adapter.
     */
    private SearchResultAdapter resultsAdapter;

    EditText searchInput;
    private ImageButton translateButton;
    private ImageButton searchButton;
    /**
     * Adapter of the translation spinner, filled in onCreateOptionsMenu.
     */
    ChoiceAdapter translationAdapter;
    private Typeface customTypeface;
    /**
     * Text meant for the input, replaced by the phrase found for an incoming Link when there is
     * one.
     */
    private String query;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PlaybackController.instance().initialized) {
            PlaybackController.instance().initialize(this);
        }
        // The search index is built from the main expansion only; without it there is nothing to
        // search.
        if (!ExpansionManager.getInstance(this).hasMainExpansion()) {
            // finish() plus return leaves before any view is set. onDestroy still runs and closes
            // dbHelper.
            Toaster.showError(this, "The search needs the data files");
            finish();
            return;
        }
        if (AppPreferences.getInstance().getBoolean("useFullScreenOnNavigation", false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setTitle(StringRes.search);
        setContentView(LayoutResources.searchresult);
        String fontName = AppPreferences.getInstance().getArabicFont();
        // Fonts are looked up under assets/fonts/<name>. A blank name or a failed load keeps
        // customTypeface null, so the input falls back to the default typeface.
        if (fontName != null && fontName.trim().length() > 0) {
            String path = "fonts/" + fontName;
            try {
                customTypeface = Typeface.createFromAsset(getAssets(), path);
            } catch (Exception e) {
                //Ignore
            }
        }
        fontTypeface = customTypeface;
        resultsList = (ExpandableListView) findViewById(ViewIds.searchResultList);
        resultsList.setOnChildClickListener(new SearchChildClickListener(this));
        Link origin = getIntent().getParcelableExtra("CHAPTER_PHRASE");
        searchInput = (EditText) findViewById(ViewIds.searchContent);
        searchButton = (ImageButton) findViewById(ViewIds.searchButton);
        searchButton.setOnClickListener(new ExactSearchClickListener(this));
        translateButton = (ImageButton) findViewById(ViewIds.searchButtonTransl);
        translateButton.setOnClickListener(new TranslationSearchClickListener(this));
        fontTypeface = customTypeface;
        searchInput.setText(query);
        // Both the chosen font and the Arabic text size preference apply to the input.
        searchInput.setTypeface(fontTypeface, Typeface.NORMAL);

        searchInput.setTextSize(AppPreferences.getInstance().getArTextSize());
        query = "مالك";
        // With a Link, the normalized column of the first full-text match replaces the query and
        // the input text; a null result changes neither.
        if (origin != null) {
            String sequence = findPhraseText(origin, SearchTables.instance, dbHelper, SearchTables.instance.normalized);
            if (sequence != null) {
                query = sequence;
                searchInput.setText(query);
            }
        }
        // A launch intent that is ACTION_SEARCH is handled at once, just as later ones are in
        // onNewIntent.
        handleIntent(getIntent());
    }

    /**
     * Returns the content of specific column from a sequence in given format. Default on normalized
     *
     * @param link         : the complex sequence
     * @param tables       : the search tables
     * @param dbHelper     : the database manager
     * @param column       : the column to read from the first match
     * @return the column value of the first match, or null
     */
    public static String findPhraseText(Link link, TableSchema tables, SearchStore dbHelper, Column column) {
        // Stays null unless a matching row is actually read.
        String phraseText = null;
        String phrase = link.asText();
        Cursor cursor = null;
        // The lookup runs only while the helper is not loading and the index exists, which needs
        // the main expansion; otherwise null is returned.
        if (!dbHelper.helper.loading && ExpansionManager.getInstance(null).hasMainExpansion()) {
            // Only the table name comes from tables. The selected and matched columns always come
            // from SearchTables.instance, so column must name one of _id, normalized, contents or
            // position, otherwise getColumnIndex returns -1 and the read fails.
            String sql = "SELECT rowid as _id," +
                    SearchTables.instance.normalized + "," +
                    SearchTables.instance.contents + "," +
                    SearchTables.instance.position +
                    " from " + tables.table.name +
                    " where " + SearchTables.instance.position +
                    " MATCH ?;";
            // The phrase is bound as the MATCH parameter rather than concatenated into the SQL.
            cursor = dbHelper.helper.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(phrase)});
            if (cursor == null) {
                Logger.warn("DictionaryDatabase", "No cursor defined");
            } else if (!cursor.moveToFirst()) {
                Logger.warn("DictionaryDatabase", "No match");
                cursor.close();
                cursor = null;
            }
        }
        if (cursor != null) {
            // Only the first row counts, and the cursor is closed right after it is read.
            phraseText = cursor.getString(cursor.getColumnIndex(column.name));
            cursor.close();
        }
        return phraseText;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Only ACTION_SEARCH intents start a search; the query string is the single keyword.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String[] keyWords = new String[]{intent.getStringExtra(SearchManager.QUERY)};
            showResults(true, keyWords);
        }
    }

    /**
     * Show results
     *
     * @param arabic   true to search the Arabic text, false to search the translation
     * @param keywords the searched keywords
     */
    public final void showResults(boolean arabic, String[] keywords) {
        // Columns are a row id, the keyword under the entry column's name, and the name of the
        // table to search.
        String[] names = new String[]{"_ID", SearchTables.instance.entry.name, "TABLE"};
        MatrixCursor cursor = new MatrixCursor(names);

        int id = 0;
        // Exactly one of the two loops runs, with ids from 0, so arabic true and keywords {a, b}
        // give rows (0, a, search table) and (1, b, search table).
        if (arabic) {
            for (String key : keywords) {
                cursor.addRow(new Object[]{id, key, SearchTables.instance.table.name});
                id++;
            }
        }
        if (!arabic) {
            for (String key : keywords) {
                cursor.addRow(new Object[]{id, key, TranslationTable.instance.table.name});
                id++;
            }
        }

        findViewById(ViewIds.searchInfo).setVisibility(View.GONE);

        // Each call builds a new adapter that replaces any earlier results, and the custom font is
        // passed only for Arabic results, null for translations.
        resultsAdapter = new SearchResultAdapter(dbHelper, cursor, this, arabic ? fontTypeface : null);
        resultsList.setVisibility(View.VISIBLE);
        resultsList.setAdapter(resultsAdapter);
    }

    /**
     * Handle voice recognition results
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 5 matches the one passed to startActivityForResult for voice search,
            // and other or unsuccessful results are ignored.
            if (requestCode == 5 && resultCode == RESULT_OK) {
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The first match fills the input, but every match is searched as a separate
                // keyword.
                if (matches.size() > 0) {
                    searchInput.setText(matches.get(0));
                }
                showResults(true, matches.toArray(new String[0]));
            }
        }
    }

    /**
     * The Link is attached only when non-null, and onCreate reads it back as CHAPTER_PHRASE.
     */
    public static void start(Activity parent, Link origin) {
        Logger.debug("SEARCH", "Start searhc with link " + origin);
        Intent intent = new Intent(parent, SearchActivity.class);
        if (origin != null) {
            intent.putExtra("CHAPTER_PHRASE", origin);
        }
        parent.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;
        // Only the voice search item is handled here; any other item returns false without calling
        // super.
        if (item.getItemId() == ViewIds.vocalSearch) {
            // Process voice input
            String callingPackage = getClass().getPackage().getName();
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar-EG");
            // Result is returned in onActivityResult
            if (IntentUtil.canResolve(this, intent)) {
                startActivityForResult(intent, 5);
            } else {
                Toaster.showErrorRes(this, StringRes.please_install_google_speech_recognizer);
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuResources.search_activity_menu, menu);
        MenuItem translationItem = menu.findItem(ViewIds.menuTranslation);
        Spinner translationSpinner = (Spinner) MenuItemCompat.getActionView(translationItem);
        ArrayList<ChoiceItem> items = new ArrayList<ChoiceItem>();
        // Fill the translation spinner items
        ExpansionManager.getInstance(this);
        int position = 0, currentId = -1;
        // Each default translation becomes a spinner item whose name prefix picks its icon and
        // tint. "en.t" is tested before "en" because every "en.t" name also starts with "en".
        // Names with none of these prefixes keep the generic icon and color 0.
        for (String choice : (Set<String>) ExpansionManager.defaultTranslations()) {
            int icRes = DrawableRes.ic_menu_translation;
            int color = 0x0;
            if (choice.startsWith("fr")) {
                icRes = DrawableRes.ic_menu_translation_fr;
                color = 0xff8AA2D3;
            } else if (choice.startsWith("en.t")) {
                icRes = DrawableRes.ic_menu_translation_tr;
                color = 0xff8888D3;
            } else if (choice.startsWith("en")) {
                color = 0xff69B1D3;
                icRes = DrawableRes.ic_menu_translation_en;
            }

            // The entry equal to the preferred translator, ignoring case, is preselected;
            // currentId stays -1 when none matches, leaving the spinner's own default.
            if (choice.equalsIgnoreCase(AppPreferences.getInstance().getDbTranslator())) {
                currentId = position;
            }
            // The item id is the name's hashCode.
            ChoiceItem item = new ChoiceItem(choice.hashCode(), choice, icRes, color, null);
            item.iconTint = color;
            items.add(item);
            position++;
        }
        translationAdapter = new ChoiceAdapter(getApplicationContext(), items, ChoiceLayoutType.DEFAULT);
        translationSpinner.setAdapter(translationAdapter);
        if (currentId != -1) {
            translationSpinner.setSelection(currentId);
        }
        translationSpinner.setOnItemSelectedListener(new SearchTranslationSelectedListener(this));

        // check for speech support and disable if not support
        PackageManager pm = getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        // Voice search is hidden when no activity handles ACTION_RECOGNIZE_SPEECH.
        if (activities.size() == 0) {
            menu.findItem(ViewIds.vocalSearch).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any error on close is swallowed so that destruction completes.
            dbHelper.helper.close();
        } catch (Exception ignored) {
        }
    }

}
