/*
 * Checks the help and FAQ pages and the main options menu under Robolectric. clickCard and choose
 * are shared with other tests: clickCard finds a home card by the type its adapter gives it, and
 * choose builds the options menu into a fresh MenuBuilder, selects an item and returns the
 * activity it started for a result. page() opens the started SimpleWebView and checks that its URL
 * names a packaged asset. The tests check when help opens on start-up, what each menu item
 * launches, and that the home grid keeps its cards across reloads.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.fragments.CardViewHolder;
import com.welvetra.resources.ViewIds;

import net.sf.quabetra.Ids;
import net.sf.talmetec.activities.CreateDefaultDocumentActivity;
import net.sf.talmetec.entities.ListConversation;
import net.sf.talmetec.gui.SimpleWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Help and FAQ pages, and the main options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpMenuTest {

	/**
	 * Help page loaded on first start and from the help card.
	 */
	private static final String HELP = "file:///android_asset/misc/help.html";

	@Before
	public void setUp() throws Exception {
		Startup.reset();
	}

	/**
	 * Opens the intent's SimpleWebView and returns the page it loads, which must be a shipped asset.
	 */
	private static String page(Intent intent) throws Exception {
		assertEquals(SimpleWebView.class.getName(), intent.getComponent().getClassName());
		SimpleWebView screen = Robolectric.buildActivity(SimpleWebView.class, intent).setup().get();
		String url = shadowOf((WebView) screen.findViewById(Ids.webview)).getLastLoadedUrl();
		// Opening the path below the asset prefix throws if no such asset ships, failing the test.
		screen.getAssets().open(url.substring("file:///android_asset/".length())).close();
		return url;
	}

	/**
	 * Clicks the card of the type as the grid's adapter builds it.
	 */
	static void clickCard(MainActivity activity, int type) {
		GridView grid = (GridView) activity.findViewById(ViewIds.bookix_grid_card);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each card is built straight from the adapter, so the search does not depend on what
			// the grid has laid out.
			View card = grid.getAdapter().getView(i, null, grid);
			if (((CardViewHolder) card.getTag()).entry.data.type == type) {
				card.performClick();
				return;
			}
		}
		fail("No card " + type);
	}

	static IntentForResult choose(MainActivity activity, int item) {
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		// The item must be handled, and its launch is read from the for-result queue.
		assertTrue(activity.onOptionsItemSelected(menu.findItem(item)));
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@Test
	public void helpOpensOnTheFirstStartAndFromTheHelpAndFaqCards() throws Exception {
		MainActivity activity = Startup.startApp();
		// The first start opens help; card -4 opens it again and card -3 opens the FAQ.
		assertEquals(HELP, page(shadowOf(activity).getNextStartedActivity()));

		clickCard(activity, -4);
		assertEquals(HELP, page(shadowOf(activity).getNextStartedActivity()));
		clickCard(activity, -3);
		assertEquals("file:///android_asset/misc/faq.html", page(shadowOf(activity).getNextStartedActivity()));
	}

	@Test
	public void helpOpensAgainOnlyAfterAnUpdate() throws Exception {
		shadowOf(Startup.startApp()).getNextStartedActivity();
		Startup.reset();
		// A second start of the same version opens nothing.
		assertNull(shadowOf(Startup.startApp()).getNextStartedActivity());

		Application app = RuntimeEnvironment.getApplication();
		// Raising the package's version code makes the next start show help once more, and the one
		// after it nothing.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		Startup.reset();
		assertEquals(HELP, page(shadowOf(Startup.startApp()).getNextStartedActivity()));
		Startup.reset();
		assertNull(shadowOf(Startup.startApp()).getNextStartedActivity());
	}

	@Test
	public void eachMainMenuItemOpensItsScreen() throws Exception {
		MainActivity activity = Startup.startApp();
		// Removes the start-up's pending launch so each choice below reads its own.
		shadowOf(activity).getNextStartedActivityForResult();
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		// Seven items, each checked below against its target screen and request code.
		assertEquals(7, menu.size());

		Object[][] expected = { { ViewIds.search, SearchActivity.class, -1 }, { ViewIds.settings, PreferencesActivity.class, -1 },
				{ ViewIds.contextsettings, ListConversation.class, 48754 }, { ViewIds.help, SimpleWebView.class, -1 },
				{ ViewIds.exportDataToSD, CreateDefaultDocumentActivity.class, 6589 }, { ViewIds.importDataToSD, null, 6588 },
				{ ViewIds.checkApkData, DataDownloaderActivity.class, 45558 } };
		for (Object[] item : expected) {
			IntentForResult next = choose(activity, (Integer) item[0]);
			// -1 is the code a plain startActivity records, so those items start their screens
			// without waiting for a result.
			assertEquals(item[2], next.requestCode);
			if (item[1] != null) {
				assertEquals(((Class<?>) item[1]).getName(), next.intent.getComponent().getClassName());
			} else {
				// No app opens documents here: the older picker is asked.
				assertEquals(Intent.ACTION_GET_CONTENT, next.intent.getAction());
			}
		}
	}

	private static int cardCount(MainActivity activity) {
		return ((GridView) activity.findViewById(ViewIds.bookix_grid_card)).getAdapter().getCount();
	}

	@Test
	public void aReloadRefreshesTheHomeAfterTheContextListAndAfterARecreation() throws Exception {
		Startup.grantStorage();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Startup.settle();
		MainActivity activity = controller.get();
		shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(choose(activity, ViewIds.contextsettings).intent, Activity.RESULT_OK, null);
		Startup.settle();
		// The grid holds 8 cards after the context list returns.
		assertEquals(8, cardCount(activity));

		ExpansionDownloadTest.installExpansion();
		shadowOf(activity).receiveResult(choose(activity, ViewIds.checkApkData).intent, Activity.RESULT_OK, null);
		Startup.settle();
		assertTrue(ExpansionManager.getInstance(activity).hasMainExpansion());
		// Loading the expansion on the check result leaves the card count unchanged.
		assertEquals(8, cardCount(activity));

		// Recreating gives a new instance; the check result is sent to it and the grid still has 8
		// cards.
		activity = controller.recreate().get();
		Startup.settle();
		shadowOf(activity).receiveResult(choose(activity, ViewIds.checkApkData).intent, Activity.RESULT_OK, null);
		Startup.settle();
		assertEquals(8, cardCount(activity));
	}
}
