/*
 * Runs the page reader with the test expansion zip copied to the app's obb path before every test.
 * The tests check that pages come from the zip even on read-only storage, that similar-verse icons
 * open their list, that translations are read from it, and that a verse can be copied, shared as
 * text or image and opened for its info. The share helper drives the share dialog and returns the
 * intent that the chooser wraps.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.Spinner;

import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.model.Link;
import com.welvetra.resources.ViewIds;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import net.sf.talmetec.gui.a.ChoiceItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The page reader with the main expansion of src/test/resources: pages from the zip, the similar
 * verses and the verse texts of the search index.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PagesExpansionTest {

	@Before
	public void setUp() throws Exception {
		Startup.reset();
		Startup.grantStorage();
		// The file goes under external storage at Android/obb/<package>/main.1.<package>.obb;
		// REPLACE_EXISTING overwrites any copy left from an earlier run.
		File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.welvetra.mquran/main.1.com.welvetra.mquran.obb");
		obb.getParentFile().mkdirs();
		Files.copy(getClass().getResourceAsStream("/expansion.zip"), obb.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	@Test
	public void pagesComeFromTheExpansionOnStorageMountedReadOnly() throws Exception {
		// With storage mounted read-only the expansion must still be found, since it is only read.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Startup.settle();
		PagesActivity pages = Reader.open(main, Link.newPart(1));
		assertTrue(ExpansionManager.getInstance(pages).hasMainExpansion());
	}

	@Test
	public void pagesComeFromTheExpansionAndASimilarVerseIconOpensItsList() throws Exception {
		PagesActivity pages = Reader.open(Link.newPart(1));
		assertTrue(ExpansionManager.getInstance(pages).hasMainExpansion());
		PageView page = Reader.page();
		// Pages from the zip have an aspect ratio of 456 by 672, within 0.01.
		assertEquals(456f / 672, page.getBitmapRect().width() / page.getBitmapRect().height(), 0.01f);
		// m0 pairs 1:1 with 1:3: both get the icon beside their last line.
		Reader.draw(page);
		assertEquals(2, page.mutashabihatRects.size());
		RectF icon = (RectF) ((List) page.mutashabihatRects.values().iterator().next()).get(0);
		Reader.longPress(page, icon.centerX(), icon.centerY());
		ShadowActivity.IntentForResult similar = shadowOf(pages).getNextStartedActivityForResult();
		// Skips other started activities until the one with request code 5487, the similar-verse
		// list.
		while (similar.requestCode != 5487) {
			similar = shadowOf(pages).getNextStartedActivityForResult();
		}
		Link link = similar.intent.getParcelableExtra("LINK");
		// Either verse is accepted because the icon is taken from whichever map entry iterates
		// first.
		assertTrue(link.asText().equals("P1_1") || link.asText().equals("P1_3"));

		// The three translations; the playing verse's one read from the expansion.
		Spinner translations = Reader.spinner(pages, ViewIds.menuTranslation);
		// The translation is looked up by title because with the expansion there are five entries,
		// and the index of "fr.hamidullah" is not fixed.
		assertEquals(5, translations.getCount());
		for (int i = 0; i < translations.getCount(); i++) {
			if ("fr.hamidullah".equals(((ChoiceItem) translations.getItemAtPosition(i)).title)) {
				translations.setSelection(i);
			}
		}
		Reader.idle(0);
		RectF verse = Reader.rect(page, 1, 5, 1);
		Reader.tap(page, verse.centerX(), verse.centerY());
		assertTrue(PlaybackController.instance().translationText.startsWith("C'est toi que"));
	}

	/**
	 * Clicks the share option, then skips started activities until an ACTION_CHOOSER. It returns
	 * the intent the chooser wraps, or null if no chooser was started, as happens for copying.
	 */
	private static Intent share(PagesActivity pages, int option) throws Exception {
		pages.findViewById(ViewIds.menu_share).performClick();
		ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(3, options.getCount());
		options.performItemClick(null, option, option);
		Startup.settle();
		Intent chooser = shadowOf(pages).getNextStartedActivity();
		while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
			chooser = shadowOf(pages).getNextStartedActivity();
		}
		return chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void theVerseIsCopiedSharedAsTextOrImageAndItsInfoOpens() throws Exception {
		PagesActivity pages = Reader.open(Link.newPart(1));
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "Chooser";
		// Registers an activity for ACTION_CHOOSER with Robolectric's package manager, so a
		// started chooser resolves to something.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
		PageView page = Reader.page();
		RectF verse = Reader.rect(page, 1, 1, 1);
		Reader.longPress(page, verse.centerX(), verse.centerY());
		Reader.tap(page, verse.centerX(), verse.centerY());
		String text = "بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ";

		// Option 0 copies the verse text to the clipboard. Option 1 sends it as plain text with a
		// "[1-1] " prefix, and option 2 sends a PNG through EXTRA_STREAM.
		share(pages, 0);
		ClipboardManager clipboard = (ClipboardManager) pages.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		Intent send = share(pages, 1);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("[1-1] " + text, send.getStringExtra(Intent.EXTRA_TEXT));
		send = share(pages, 2);
		assertEquals("image/png", send.getType());
		assertNotNull((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));

		pages.findViewById(ViewIds.menu_info).performClick();
		ShadowActivity.IntentForResult info = shadowOf(pages).getNextStartedActivityForResult();
		// The info button starts BookDetailActivity for a result with request code 47587 and
		// passes the verse's link, "P1_1".
		assertEquals(47587, info.requestCode);
		assertEquals(BookDetailActivity.class.getName(), info.intent.getComponent().getClassName());
		assertEquals("P1_1", ((Link) info.intent.getParcelableExtra("LINK")).asText());
	}
}
