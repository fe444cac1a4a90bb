/*
 * Robolectric tests of MainActivity's launch. With storage granted, it loads the book into
 * PlaybackController and fills the card grid. With no expansion file it shows an error dialog.
 * Without the permission it holds until onRequestPermissionsResult. Each test resets the
 * singletons, builds the activity through its full lifecycle and settles the looper and task pool
 * before asserting.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

import net.sf.talmetec.gui.ListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start of the app from its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	@Before
	public void setUp() throws Exception {
		Startup.reset();
	}

	private static MainActivity start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Startup.settle();
		return activity;
	}

	/**
	 * The type of each card in the grid's adapter, in grid order.
	 */
	private static int[] cardTypes(MainActivity activity) {
		GridView grid = (GridView) activity.findViewById(ViewIds.bookix_grid_card);
		int[] types = new int[grid.getAdapter().getCount()];
		for (int i = 0; i < types.length; i++) {
			types[i] = ((ListItem) grid.getAdapter().getItem(i)).data.type;
		}
		return types;
	}

	@Test
	public void startLoadsTheBookAndShowsContextAndFixedCards() throws Exception {
		Startup.grantStorage();
		MainActivity activity = start();

		assertNotNull(PlaybackController.instance().quran);
		int[] types = cardTypes(activity);
		// The three default contexts, then donate, help, FAQ, bookmarks and manage contexts.
		assertEquals(8, types.length);
		// Contexts have positive types; the fixed cards after them have negative ones, -1 for the
		// first and -2 for the last.
		assertTrue(types[0] > 0 && types[1] > 0 && types[2] > 0);
		assertEquals(-1, types[3]);
		assertEquals(-2, types[7]);
	}

	@Test
	public void missingExpansionShowsTheErrorDialogWithItsThreeButtons() throws Exception {
		Startup.grantStorage();
		MainActivity activity = start();

		// No expansion is written in this class, so the main file is missing.
		assertFalse(ExpansionManager.getInstance(activity).hasMainExpansion());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(StringRes.ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertEquals(activity.getString(StringRes.tryexpansiondownload), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		assertEquals(activity.getString(StringRes.showLogs), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
	}

	@Test
	public void withoutPermissionTheStartupWaitsForTheGrant() throws Exception {
		// Storage is mounted but, unlike grantStorage, no permission is granted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity activity = start();

		assertFalse(PlaybackController.instance().initialized);
		AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
		// The rationale's positive button makes the activity ask for the permission, and the
		// shadow records that request.
		rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Startup.settle();
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);

		// The shadow grant is what a later permission check sees; calling the callback alone would
		// not change it.
		Startup.grantStorage();
		// Robolectric does not answer the request, so the callback is called by hand with grant
		// results, and the startup goes on.
		activity.onRequestPermissionsResult(50, asked, new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		Startup.settle();
		assertTrue(PlaybackController.instance().initialized);
		assertNotNull(PlaybackController.instance().quran);
	}
}
