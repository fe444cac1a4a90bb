/*
 * Tests the settings screen and the log files the app writes. openPage opens a header's page and
 * returns its preference list, choose clicks a row in the latest dialog's choice list, and idle
 * runs whatever is queued on the main looper. Logs sit under the "logs" storage dir in one folder
 * per day, named yyyy-MM-dd. logFile takes the first file in today's folder, so every log test
 * depends on the app having already written today's log.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.fragments.StockPreferenceFragment;
import com.welvetra.resources.ViewIds;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.quabetra.Ids;
import net.sf.talmetec.storage.FileHelper;
import net.sf.talmetec.storage.StorageLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen, and the log files the app writes and shares.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesLogsTest {

	/**
	 * One day in milliseconds, used to build the names of folders three and four days old.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	@Before
	public void setUp() throws Exception {
		Startup.reset();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the settings page of the header at the position, and returns its list of preferences.
	 */
	private static ListView openPage(PreferencesActivity settings, int header) {
		ListView headers = settings.getListView();
		// The settings list must have exactly four headers, so the header positions passed in stay
		// meaningful.
		assertEquals(4, headers.getAdapter().getCount());
		shadowOf(headers).performItemClick(header);
		idle();
		// The first fragment of the manager is taken as the opened page. This relies on the click
		// having shown only that one.
		StockPreferenceFragment page = (StockPreferenceFragment) settings.getFragmentManager().getFragments().get(0);
		return (ListView) page.getView().findViewById(android.R.id.list);
	}

	/**
	 * Clicks the row of the last dialog's choice list, and returns the list.
	 */
	private static ListView choose(int position) {
		// Ids.choice_listview is looked up in whatever dialog opened last, so this must follow the
		// click that opened it.
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(Ids.choice_listview);
		shadowOf(choices).performItemClick(position);
		idle();
		return choices;
	}

	private static File logFile(File logs) {
		File today = new File(logs, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		// File.listFiles gives no order, so the first entry is only the expected log while today's
		// folder holds a single file.
		return today.listFiles()[0];
	}

	@Test
	public void showLogsInTheSettingsPicksADayThenAFileAndSendsIt() throws Exception {
		MainActivity main = Startup.startApp();
		// Takes the activity that startup started for a result off the queue, so the next lookup
		// sees the settings intent.
		shadowOf(main).getNextStartedActivityForResult();
		Intent intent = HelpMenuTest.choose(main, ViewIds.settings).intent;
		PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
		ListView general = openPage(settings, 0);
		assertEquals("showLogs", ((Preference) general.getAdapter().getItem(4)).getKey());
		shadowOf(general).performItemClick(4);
		idle();

		Intent send = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
		shadowOf(settings.getPackageManager()).addResolveInfoForIntent(Intent.createChooser(send, "Share File"), new ResolveInfo());
		// The first choice picks the day and the second the file. Each list holds one entry
		// because only today's log exists.
		assertEquals(1, choose(0).getAdapter().getCount());
		assertEquals(1, choose(0).getAdapter().getCount());
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("message/rfc822", send.getType());
		File logs = FileHelper.resolveStorageDir("logs", StorageLocation.DEFAULT, main, "");
		// The shared stream is a file URI to today's log file.
		assertEquals("file://" + logFile(logs), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	@Test
	public void aColdSettingsScreenLoadsOnceAndItsDisplayPageShowsTheFontAndKeepsWhatTheAppReads() throws Exception {
		Startup.grantStorage();
		// Opening settings with no MainActivity first must still load the preferences, giving
		// these defaults.
		PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		AppPreferences preferences = AppPreferences.getInstance();
		assertEquals("arabic.ttf", preferences.getArabicFont());
		assertEquals(24f, preferences.getArTextSize(), 0f);
		assertEquals(20, preferences.getTranslationTextSize());
		// Each step of the startup ran once and ended.
		File logs = FileHelper.resolveStorageDir("logs", StorageLocation.DEFAULT, settings, "");
		String log = new String(Files.readAllBytes(logFile(logs).toPath()), "UTF-8");
		for (String step : new String[] { "Preferences", "Storage", "BaseDb", "Book" }) {
			// Splitting on the pattern gives one more piece than there are matches, so a count of
			// 2 means a single Run and a single Done line. For example, "a Init: Book: Run b Init:
			// Book: Done c" splits into three pieces.
			assertEquals(step, 2, log.split("Init: " + step + ": (Run|Done)").length - 1);
		}

		ListView display = openPage(settings, 1);
		View font = display.getAdapter().getView(0, null, display);
		TextView summary = (TextView) font.findViewById(android.R.id.summary);
		assertSame(Typeface.createFromAsset(settings.getAssets(), "fonts/arabic.ttf"), summary.getTypeface());
		// Dividing by scaledDensity turns pixels back into sp, so the font summary is drawn 30 sp
		// high in the Arabic font.
		assertEquals(30f, summary.getTextSize() / settings.getResources().getDisplayMetrics().scaledDensity, 0.01f);
		// Showing the page stores its defaults: they are those the app reads without them.
		assertEquals("arabic.ttf", preferences.getArabicFont());
		assertEquals(24f, preferences.getArTextSize(), 0f);
		assertEquals(20, preferences.getTranslationTextSize());
		// After the page is shown, the stored defaults must match what the getters returned before
		// it, and annotationTextSize must be stored as 20.
		assertEquals(20, preferences.getInt("annotationTextSize", 0));
	}

	@Test
	public void theStartupWritesTheLogOfTheDayAndPurgesDaysOlderThanFour() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File logs = FileHelper.resolveStorageDir("logs", StorageLocation.DEFAULT, app, "");
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		long now = System.currentTimeMillis();
		// Folders three and four days old sit on either side of the purge limit. A third folder
		// uses a fixed far-past name.
		File kept = new File(logs, day.format(new Date(now - 3 * DAY)));
		File old = new File(logs, day.format(new Date(now - 4 * DAY)));
		File older = new File(logs, "2001-01-01");
		for (File dir : new File[] { kept, old, older }) {
			new File(dir, "00-00-00-1.log").getParentFile().mkdirs();
			// Each folder gets a one-byte file, so removing it means deleting a folder that is not
			// empty.
			Files.write(new File(dir, "00-00-00-1.log").toPath(), new byte[1]);
		}
		Startup.startApp();

		assertTrue(kept.exists());
		assertFalse(old.exists());
		assertFalse(older.exists());
		// Startup must also have written today's log with its first init step.
		assertTrue(new String(Files.readAllBytes(logFile(logs).toPath()), "UTF-8").contains("Init: Preferences: Run"));
	}

	@Test
	public void entriesLoggedFromSeveralThreadsAtOnceStayWholeLines() throws Exception {
		Startup.startApp();
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			String tag = "T" + t;
			threads[t] = new Thread(() -> {
				for (int i = 0; i < 1000; i++) {
					net.sf.c.logging.Logger.info(tag, "concurrent " + i);
				}
			});
			threads[t].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		File logs = FileHelper.resolveStorageDir("logs", StorageLocation.DEFAULT, RuntimeEnvironment.getApplication(), "");
		int whole = 0;
		for (String line : Files.readAllLines(logFile(logs).toPath(), StandardCharsets.UTF_8)) {
			// A whole line has four fields, each followed by a tab and a semicolon: the level, any
			// middle field, a tag T0 to T3, and the message.
			if (line.matches("INFO \t; .* \t; T\\d \t; concurrent \\d+ \t; ")) {
				whole++;
			}
		}
		// Four threads write 1000 entries each, so 4000 whole lines means no entries were merged
		// or cut.
		assertEquals(4000, whole);
	}
}
