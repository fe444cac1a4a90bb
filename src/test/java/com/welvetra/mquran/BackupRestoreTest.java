/*
 * Robolectric tests that drive MainActivity's export and import menu items. The backup answers the
 * document request by running CreateDefaultDocumentActivity in-process and forwarding its result,
 * then opens the written zip to check its entries and the NavigationContext CSV; the restore hands
 * a file URI straight to the picker's result after tags, contexts and a preference have changed,
 * and checks that the zip's contents come back.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.model.NavigationContext;
import com.welvetra.mquran.model.Tag;
import com.welvetra.resources.ViewIds;

import net.sf.talmetec.activities.CreateDefaultDocumentActivity;
import net.sf.talmetec.entities.EntityManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Backup of all entities and preferences to a zip, and its restore, from the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Startup.reset();
		main = Startup.startApp();
	}

	/** Backs up through the main menu; no document picker answers, so the default document is used. */
	private File backup() throws Exception {
		// The export is expected to write into the public Downloads directory, so it must exist
		// beforehand.
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
		shadowOf(main).clickMenuItem(ViewIds.exportDataToSD);
		Intent create = shadowOf(main).getNextStartedActivity();
		assertEquals(CreateDefaultDocumentActivity.class.getName(), create.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, after which its result code
		// and intent are set.
		CreateDefaultDocumentActivity document = Robolectric.buildActivity(CreateDefaultDocumentActivity.class, create).setup().get();
		Intent answer = shadowOf(document).getResultIntent();
		// Delivering the result to main is what starts the write; the returned URI's path names
		// the zip.
		shadowOf(main).receiveResult(create, shadowOf(document).getResultCode(), answer);
		return new File(answer.getData().getPath());
	}

	private void restore(File zip) throws Exception {
		shadowOf(main).clickMenuItem(ViewIds.importDataToSD);
		Intent pick = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
		Startup.settle();
	}

	private static String read(ZipInputStream zip) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// ZipInputStream.read returns -1 at the end of the current entry, which stops the loop
		// before the next entry's bytes.
		for (int n; (n = zip.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void backupWritesThePreferencesAndOneSemicolonCsvPerExportableEntity() throws Exception {
		File zip = backup();
		assertEquals("mquran_backup.zip", zip.getName());

		List<String> names = new ArrayList<String>();
		String contexts = null;
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		// read(in) is called while the loop sits on an entry and consumes only that entry;
		// getNextEntry then moves on.
		for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
			names.add(entry.getName());
			if (entry.getName().equals(NavigationContext.class.getName())) {
				contexts = read(in);
			}
		}
		in.close();
		// Seven entries: "preferences" plus the six model classes checked below.
		assertEquals(7, names.size());
		assertEquals("preferences", names.get(0));
		for (String model : new String[] { "Tagged", "Tag", "Note", "NavigationContext", "NavigationEntry", "NavigationEntryLinks" }) {
			assertTrue(model, names.contains("com.welvetra.mquran.model." + model));
		}
		// Rows end in CRLF and columns are separated by semicolons; split drops a trailing empty
		// string, so 4 means the header plus three contexts.
		String[] lines = contexts.split("\r\n");
		assertEquals("CONTEXT_ID;CONTEXT_NAME;CONTEXT_COLOR;CONTEXT_ICON;CONTEXT_ORDER;CONTEXT_MODE", lines[0]);
		assertEquals(4, lines.length);
	}

	@Test
	public void restoreReplacesTheTablesAndMergesThePreferences() throws Exception {
		// A known value, so the restore can be shown to bring it back.
		AppPreferences.getInstance().putString("reciter", "before");
		File zip = backup();

		// after the backup: a new tag, a context less, another preference value
		Tag tag = new Tag();
		tag.name.setValue("later");
		tag.color.setValue(1);
		EntityManager.getInstance().save(tag, false);
		// Removes whichever context the query returns first; its id and name stay in first for the
		// check after the restore.
		NavigationContext first = (NavigationContext) EntityManager.getInstance().findAll(new NavigationContext()).iterator().next();
		EntityManager.getInstance().remove(first, false);
		AppPreferences.getInstance().putString("reciter", "after");

		restore(zip);
		// Zero tags: the backup had none, so the tag saved later is gone rather than merged in.
		assertEquals(0, EntityManager.getInstance().count(new Tag()));
		// Three again, and the removed context returns under its old id with its old name.
		assertEquals(3, EntityManager.getInstance().count(new NavigationContext()));
		NavigationContext back = new NavigationContext();
		back.contextId.setValue(first.contextId.value);
		assertEquals(first.name.value, ((NavigationContext) EntityManager.getInstance().findAll(back).iterator().next()).name.value);
		// The preference value from the zip overwrites "after".
		assertEquals("before", AppPreferences.getInstance().getReciter());
	}
}
