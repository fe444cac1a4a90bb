/*
 * Checks the similar-verse table and the screen that shows it against the sample data. Every test
 * starts from Startup.reset, and the shared check is the row count read through EntityManager. The
 * first test goes from the main activity through DisplayMutashabihatActivity's start request to
 * the built screen and reads its expandable list with SearchTest's helpers. The second runs the
 * build task directly to show that it fills an empty table, leaves a filled one as it is and keeps
 * nothing from a failed run.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.Mutashabihat;
import com.welvetra.resources.ViewIds;

import java.util.Arrays;

import net.sf.talmetec.entities.EntityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The similar verses: their table built at the start from the bundled files m0..m29, and the
 * screen that shows a verse with its similar verses.
 */
@RunWith(RobolectricTestRunner.class)
public class MutashabihatTest {

	/**
	 * Each test is reset so that rows built by one test cannot make another test's count pass.
	 */
	@Before
	public void setUp() throws Exception {
		Startup.reset();
	}

	/**
	 * The blank Mutashabihat instance serves as the query that counts every stored row of that
	 * type.
	 */
	private static int rows() {
		return EntityManager.getInstance().count(new Mutashabihat());
	}

	@Test
	public void aVerseShowsWithItsMarkedSimilarVersesAndATapOpensTheReader() throws Exception {
		// With the expansion installed first, starting the app builds the table with four rows
		// from the sample. The second test does not install it and finds the table empty.
		SearchTest.installExpansion(false);
		MainActivity main = Startup.startApp();
		assertEquals(4, rows());

		DisplayMutashabihatActivity.start(main, Link.parse("P1_3"));
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// The screen is started for a result with a fixed request code, which this assertion pins.
		assertEquals(5487, started.requestCode);
		// Robolectric only records the start, so the recorded intent is fed into a fresh activity
		// build.
		DisplayMutashabihatActivity activity = Robolectric.buildActivity(DisplayMutashabihatActivity.class, started.intent).setup().get();
		Startup.settle();

		ExpandableListView list = (ExpandableListView) activity.findViewById(ViewIds.searchResultList);
		// P1_3 belongs to one pair, so there is one group, and its header is the verse itself with
		// its shared words marked by a red span.
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		TextView verse = (TextView) list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(ViewIds.searchresultListGroup);
		assertEquals("الرَّحْمَٰنِ الرَّحِيمِ", verse.getText().toString());
		assertTrue(SearchTest.hasRedSpan(verse.getText()));
		assertEquals(Arrays.asList("P1_1"), SearchTest.results(activity));
		TextView similar = (TextView) SearchTest.row(activity, 0, 0).findViewById(ViewIds.searchresultListItemContent);
		assertEquals("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ", similar.getText().toString());
		assertTrue(SearchTest.hasRedSpan(similar.getText()));
		// tapFirstRow returns the link the reader opens for the first similar row.
		assertEquals("P1_1", SearchTest.tapFirstRow(activity));

		// A verse in two pairs shows one group a pair.
		DisplayMutashabihatActivity.start(main, Link.parse("P2_13"));
		activity = Robolectric.buildActivity(DisplayMutashabihatActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		Startup.settle();
		// P2_13 is in two pairs, so one similar verse is listed per group, in the order P2_11 then
		// P2_12.
		assertEquals(Arrays.asList("P2_11", "P2_12"), SearchTest.results(activity));
	}

	@Test
	public void theBuildFillsOnlyAnEmptyTableAndLeavesNoPartOfAFailedBuild() throws Exception {
		final Context app = Startup.startApp();
		// Without the expansion, starting the app leaves the table empty, so each build below
		// starts from zero.
		assertEquals(0, rows());
		// The assets become unreadable after the first file.
		Context failing = new ContextWrapper(app) {
			// Counts calls to getAssets so that only the first one succeeds.
			int opened;

			@Override
			public AssetManager getAssets() {
				if (opened++ > 0) {
					throw new IllegalStateException("unreadable");
				}
				return super.getAssets();
			}
		};

		// doInBackground runs directly on the test thread, so its effect can be checked as soon as
		// it returns. The run fails after the first file, yet the table must still hold zero rows,
		// not that file's rows.
		new MutashabihatDbBuildTask(PlaybackController.instance(), failing, null).doInBackground(new Object[0]);
		assertEquals(0, rows());
		new MutashabihatDbBuildTask(PlaybackController.instance(), app, null).doInBackground(new Object[0]);
		assertEquals(4, rows());
		// A second full build on a filled table adds nothing, so the count stays at four rather
		// than doubling.
		new MutashabihatDbBuildTask(PlaybackController.instance(), app, null).doInBackground(new Object[0]);
		assertEquals(4, rows());
	}
}
