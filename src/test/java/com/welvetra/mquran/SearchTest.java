/*
 * Robolectric tests that start the app with an expansion zip in the emulated external storage,
 * then check the search database built from it and the search screen. installExpansion and
 * writeExpansion copy the bundled test zip entry by entry into an obb file. Along the way a test
 * may drop or rewrite entries, or write a patch file beside the main one. Each test then starts
 * the app through Startup, and Startup.settle waits for the background tasks and main-thread
 * messages. The search helpers fill the query field, click a button and read the verse links back
 * from the rows the list adapter builds.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.support.v4.view.MenuItemCompat;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.SearchStore;
import com.welvetra.mquran.dictionary.SearchTables;
import com.welvetra.mquran.model.Link;
import com.welvetra.resources.ViewIds;

import net.sf.pridalio.ToastIds;
import net.sf.talmetec.gui.a.ChoiceItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The search index built at the start from the main expansion, and the search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() throws Exception {
		// Clears the app singletons before each test; without it a test would see the state the
		// previous test's start left in them.
		Startup.reset();
	}

	/**
	 * The test expansion as the main expansion file, with an English translation when asked.
	 */
	static void installExpansion(boolean english) throws Exception {
		// Every entry of the bundled test zip is copied unchanged, and the stream is kept open so
		// the translation entries below go into the same file before it is closed.
		ZipOutputStream out = writeExpansion("main", (name, data) -> data);
		// Runs only when english is true and writes the 30 parts en.sahih/t01 to t30: %02d pads,
		// so part 1 gives t01 and part 30 gives t30. Only part 1 holds a line, so merciful can
		// match P1_1 alone; the other parts are written empty, so each of the 30 names exists.
		for (int part = 1; english && part <= 30; part++) {
			Startup.store(out, String.format("en.sahih/t%02d", part), (part == 1 ? "1|1|In the name of God, the Merciful\n" : "").getBytes("UTF-8"));
		}
		// Closing writes the zip's central directory and end record, which the expansion reader
		// searches for at the end of the file; an unclosed file would not open.
		out.close();
	}

	/**
	 * The test expansion's entries, each as the edit gives it back (none for null), into the obb
	 * file of the kind ("main" or "patch"); the zip is left open for more.
	 */
	private static ZipOutputStream writeExpansion(String kind, BiFunction<String, byte[], byte[]> edit) throws Exception {
		// The name follows the expansion pattern kind.version.package.obb, with 1 in the version
		// place, in the package's obb folder under external storage; writing again replaces an
		// earlier file of the same kind.
		File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.welvetra.mquran/" + kind + ".1.com.welvetra.mquran.obb");
		// FileOutputStream fails when the parent folder is missing, so the folders are made first;
		// mkdirs only returns false when they already exist.
		obb.getParentFile().mkdirs();
		ZipInputStream in = new ZipInputStream(SearchTest.class.getResourceAsStream("/expansion.zip"));
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(obb));
		// getNextEntry gives null after the last entry, and readAllBytes reads only the current
		// entry's bytes, up to its end.
		for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
			byte[] data = edit.apply(entry.getName(), in.readAllBytes());
			// A null from the edit drops the entry: this leaves ar_n/t01 out of a main file, or
			// keeps one rewritten entry alone in a patch file. Kept entries are written STORED
			// through Startup.store.
			if (data != null) {
				Startup.store(out, entry.getName(), data);
			}
		}
		// The caller must close the stream, after adding more entries or at once.
		return out;
	}

	/**
	 * The menu click makes MainActivity start an intent, which the shadow records instead of
	 * launching. The activity is then built from that intent through create, start and resume, and
	 * settle lets its background work and posted messages finish.
	 */
	private static SearchActivity openSearch(MainActivity main) throws Exception {
		shadowOf(main).clickMenuItem(ViewIds.search);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Startup.settle();
		return search;
	}

	/**
	 * The button picks the search kind: ViewIds.searchButton for the Arabic text and its phonetic
	 * codes, ViewIds.searchButtonTransl for the translation. Rows are read only after settle, so
	 * the list holds the results of this term and not of the previous one.
	 */
	private static List<String> search(SearchActivity activity, int button, String term) throws Exception {
		activity.searchInput.setText(term);
		activity.findViewById(button).performClick();
		Startup.settle();
		return results(activity);
	}

	/**
	 * The verse links of the result rows of every group, from the row views the list makes.
	 */
	static List<String> results(Activity activity) {
		ExpandableListView list = (ExpandableListView) activity.findViewById(ViewIds.searchResultList);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		List<String> links = new ArrayList<String>();
		// Rows come in group order, then child order within a group; no groups gives an empty
		// list, which the tests compare with Arrays.asList().
		for (int group = 0; group < adapter.getGroupCount(); group++) {
			for (int child = 0; child < adapter.getChildrenCount(group); child++) {
				// getChildView is given no view to reuse, so the adapter builds a fresh row and
				// its tag is that row's Link.
				links.add(((Link) adapter.getChildView(group, child, false, null, list).getTag()).asText());
			}
		}
		return links;
	}

	/**
	 * Builds one result row as the adapter makes it, with no view to reuse, so its text views can
	 * be checked; group and child must be in range.
	 */
	static View row(Activity activity, int group, int child) {
		ExpandableListView list = (ExpandableListView) activity.findViewById(ViewIds.searchResultList);
		return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
	}

	/**
	 * True when any ForegroundColorSpan over the text is opaque red, 0xffff0000 in ARGB, as a
	 * result row shows for a match. The text must be Spanned, since a plain String fails the cast.
	 */
	static boolean hasRedSpan(CharSequence text) {
		for (ForegroundColorSpan span : ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class)) {
			if (span.getForegroundColor() == 0xffff0000) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The tap on a result row opens the reader at the row's verse.
	 */
	static String tapFirstRow(Activity activity) {
		ExpandableListView list = (ExpandableListView) activity.findViewById(ViewIds.searchResultList);
		// performItemClick takes a flat position, which counts group rows as well as child rows,
		// so the packed position of the first child of the first group is converted first.
		int first = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		// getChildAt counts from the first visible row, so this view matches the flat position
		// only while the list is scrolled to its top.
		list.performItemClick(list.getChildAt(first), first, 0);
		// The shadow records the started intent rather than launching it; its MOVE_TO extra
		// carries the verse Link the reader is to show.
		Intent reader = shadowOf(activity).getNextStartedActivity();
		assertEquals(PagesActivity.class.getName(), reader.getComponent().getClassName());
		return ((Link) reader.getParcelableExtra("MOVE_TO")).asText();
	}

	@Test
	public void startBuildsTheIndexFromTheExpansionAndRebuildsAnOlderVersion() throws Exception {
		// A DICTIONARY database is made first at version 46, holding a row P9_9 that the test
		// expansion does not have, so the start must deal with an existing older index.
		File file = RuntimeEnvironment.getApplication().getDatabasePath("DICTIONARY");
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE BASE_TEXT (POSITION)");
		old.execSQL("INSERT INTO BASE_TEXT VALUES ('P9_9')");
		old.setVersion(46);
		old.close();
		installExpansion(false);
		MainActivity main = Startup.startApp();

		// SearchStore opens the index built at the start; its helper is closed at the end so the
		// database is not left open.
		SearchStore store = new SearchStore(main, null);
		Cursor count = store.helper.getReadableDatabase().rawQuery("SELECT count(*) FROM BASE_TEXT", null);
		count.moveToFirst();
		assertEquals(31, count.getInt(0));
		count.close();
		SearchTables base = SearchTables.instance;
		// For the same verse, normalized holds the text without its vowel marks and contents keeps
		// them.
		assertEquals("بسم الله الرحمن الرحيم", SearchActivity.findPhraseText(Link.parse("P1_1"), base, store, base.normalized));
		assertEquals("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ", SearchActivity.findPhraseText(Link.parse("P1_1"), base, store, base.contents));
		// The stale row P9_9 is gone, so the start replaced the old database rather than adding to
		// it.
		assertNull(SearchActivity.findPhraseText(Link.parse("P9_9"), base, store, base.position));
		// MATCH works only on an SQLite full-text table, so BASE_TEXT is one; the position is
		// matched as a term.
		Cursor phonetic = store.helper.getReadableDatabase().rawQuery("SELECT PHONETIC FROM BASE_TEXT WHERE POSITION MATCH ?", new String[] { "P1_3" });
		phonetic.moveToFirst();
		// One phonetic code for each of the verse's two words; this is the column the Latin term
		// rahman matches in the search test below.
		assertEquals("ARHMN ARHM", phonetic.getString(0));
		phonetic.close();
		// Written only once the 30 parts of the translation loaded.
		assertEquals("fr.hamidullah", AppPreferences.getInstance().getString("searchtranslater", null));
		store.helper.close();
	}

	@Test
	public void aPatchFileBesideTheMainExpansionReplacesItsEntries() throws Exception {
		installExpansion(false);
		// The patch keeps only ar_n/t01, with its first verse cut to two words; every other entry
		// gives null and is left out. Reading P1_1 as the short text shows that the patch's entry
		// replaces the main file's.
		writeExpansion("patch", (name, data) -> name.equals("ar_n/t01")
				? new String(data, StandardCharsets.UTF_8).replace("1|1|بسم الله الرحمن الرحيم", "1|1|بسم الله").getBytes(StandardCharsets.UTF_8)
				: null).close();
		SearchStore store = new SearchStore(Startup.startApp(), null);
		SearchTables base = SearchTables.instance;
		assertEquals("بسم الله", SearchActivity.findPhraseText(Link.parse("P1_1"), base, store, base.normalized));
		store.helper.close();
	}

	@Test
	public void anIndexLeftUnbuiltByAMissingPartIsBuiltAtTheNextStart() throws Exception {
		// The main file lacks ar_n/t01, so the first start cannot build the index.
		writeExpansion("main", (name, data) -> name.equals("ar_n/t01") ? null : data).close();
		Startup.startApp();

		// The user puts the whole expansion and starts again.
		Startup.reset();
		// installExpansion rewrites the same main obb file, now with every entry.
		installExpansion(false);
		SearchStore store = new SearchStore(Startup.startApp(), null);
		Cursor count = store.helper.getReadableDatabase().rawQuery("SELECT count(*) FROM BASE_TEXT", null);
		count.moveToFirst();
		// The second start built the full index, with the same count as a build from a whole
		// expansion.
		assertEquals(31, count.getInt(0));
		count.close();
		store.helper.close();
	}

	@Test
	public void searchFromTheMainMenuFindsNormalizedAndPhoneticMatchesAndOpensTheReader() throws Exception {
		installExpansion(false);
		SearchActivity activity = openSearch(Startup.startApp());

		// The query field in the Arabic font (assets/fonts/arabic.ttf) and size of the preferences.
		assertNotNull(activity.searchInput.getTypeface());
		assertNotSame(Typeface.DEFAULT, activity.searchInput.getTypeface());
		// Text sizes are floats, so they are compared within 0.01.
		assertEquals(AppPreferences.getInstance().getArTextSize(), activity.searchInput.getTextSize(), 0.01f);
		// A Latin term matches the phonetic codes; the Arabic with its marks is normalized first.
		assertEquals(Arrays.asList("P1_1", "P1_3"), search(activity, ViewIds.searchButton, "rahman"));
		// A term of one-letter words has no phonetic code, and no verse holds it.
		assertEquals(Arrays.asList(), search(activity, ViewIds.searchButton, "y"));
		// The Arabic term with its marks finds the same two verses as the Latin rahman.
		assertEquals(Arrays.asList("P1_1", "P1_3"), search(activity, ViewIds.searchButton, "الرَّحِيمِ"));
		assertEquals(Arrays.asList("P1_4"), search(activity, ViewIds.searchButton, "مَالِكِ"));
		// The single result is the first child of the first group.
		View row = row(activity, 0, 0);
		assertTrue(hasRedSpan(((TextView) row.findViewById(ViewIds.searchresultListItemContent)).getText()));
		// The position line must read Sura 1 Aya 4, one or more spaces, then Para and a word; the
		// regex leaves the rest free.
		assertTrue(((TextView) row.findViewById(ViewIds.searchresultListItemPosition)).getText().toString().matches("Sura 1 Aya 4 +Para \\S.*"));
		assertEquals("P1_4", tapFirstRow(activity));
	}

	@Test
	public void translationSearchAndTheTranslationSpinnerRebuildingTheTranslationText() throws Exception {
		installExpansion(true);
		SearchActivity activity = openSearch(Startup.startApp());

		// The accents and capitals are mapped as the normalized translation text is.
		assertEquals(Arrays.asList("P2_19"), search(activity, ViewIds.searchButtonTransl, "Et Dieu cerne"));
		// With no translation picked, the fr.hamidullah text is searched, so the accented French
		// term finds the two verses and the English term below finds none.
		assertEquals(Arrays.asList("P1_1", "P1_3"), search(activity, ViewIds.searchButtonTransl, "miséricordieux"));
		assertEquals(Arrays.asList(), search(activity, ViewIds.searchButtonTransl, "merciful"));

		// The spinner is the action view of the translation menu item.
		Spinner spinner = (Spinner) MenuItemCompat.getActionView(shadowOf(activity).getOptionsMenu().findItem(ViewIds.menuTranslation));
		int english = 0;
		// Walks the adapter to the item titled en.sahih, the translation that
		// installExpansion(true) wrote; the test needs that item to be listed.
		while (!"en.sahih".equals(String.valueOf(((ChoiceItem) activity.translationAdapter.getItem(english)).title))) {
			english++;
		}
		// Selecting the item rebuilds the translation text; settle lets that finish before the
		// preference and the searches are checked.
		spinner.setSelection(english);
		Startup.settle();
		assertEquals("en.sahih", AppPreferences.getInstance().getString("searchtranslater", null));
		// Only the English text is searched now: merciful is in part 1's single line, P1_1, and
		// the French word finds nothing.
		assertEquals(Arrays.asList("P1_1"), search(activity, ViewIds.searchButtonTransl, "merciful"));
		assertEquals(Arrays.asList(), search(activity, ViewIds.searchButtonTransl, "miséricordieux"));
	}

	@Test
	public void searchIntentAndVoiceSearchShowTheirResults() throws Exception {
		installExpansion(false);
		MainActivity main = Startup.startApp();
		// A fake recognizer activity lets the package manager resolve ACTION_RECOGNIZE_SPEECH, as
		// on a device with speech recognition; clickMenuItem below returns true when the item was
		// handled.
		ResolveInfo recognizer = new ResolveInfo();
		recognizer.activityInfo = new ActivityInfo();
		recognizer.activityInfo.packageName = "speech";
		recognizer.activityInfo.name = "Recognizer";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);

		// The intent the system search sends: ACTION_SEARCH with the query in SearchManager.QUERY,
		// which the activity searches when it is created.
		Intent intent = new Intent(main, SearchActivity.class).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "الحمد");
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		Startup.settle();
		assertEquals(Arrays.asList("P1_2"), results(activity));

		assertTrue(shadowOf(activity).clickMenuItem(ViewIds.vocalSearch));
		// The voice search starts the recognizer for a result; the shadow records the intent and
		// its request code.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		Intent voice = started.intent;
		assertEquals(5, started.requestCode);
		assertEquals("ar-EG", voice.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("الكتاب")));
		// receiveResult finds the recorded request by its intent and calls onActivityResult with
		// that request's code, 5 here, and the spoken text.
		shadowOf(activity).receiveResult(voice, Activity.RESULT_OK, spoken);
		Startup.settle();
		// The recognized phrase fills the query field and is searched, replacing the earlier
		// result.
		assertEquals("الكتاب", activity.searchInput.getText().toString());
		assertEquals(Arrays.asList("P2_2"), results(activity));
	}

	@Test
	public void withoutExpansionTheSearchScreenClosesWithAMessage() throws Exception {
		// No expansion is installed, so there is no obb file for the search to read.
		MainActivity main = Startup.startApp();
		shadowOf(main).clickMenuItem(ViewIds.search);
		// An activity that finishes in onCreate goes no further (no start, no options menu).
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).create().get();
		Startup.settle();

		assertTrue(activity.isFinishing());
		// The toast's view carries its message in the TextView ToastIds.text.
		TextView message = (TextView) ShadowToast.getLatestToast().getView().findViewById(ToastIds.text);
		assertEquals("The search needs the data files", message.getText().toString());
	}
}
