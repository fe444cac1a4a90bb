/*
 * Covers the donate screen and the storage permission flow under Robolectric. The donate tests
 * reach DonateActivity from a main screen card or build it directly, then check that each donate
 * button sends a view intent to a store page, falling back to a web page when no store app
 * resolves. The permission tests build MainActivity and ChooseReciterActivity with storage
 * mounted, answer the request by calling onRequestPermissionsResult directly, and check what each
 * screen does with the answer.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The donate screen with its banner slot, and the storage permission request.
 */
@RunWith(RobolectricTestRunner.class)
public class DonatePermissionTest {

	@Before
	public void setUp() throws Exception {
		Startup.reset();
	}

	@Test
	public void theDonateCardOpensTheStorePagesOfTheDonatePackagesUnderAnEmptyBanner() throws Exception {
		MainActivity main = Startup.startApp();
		// Takes the for-result launch queued during start-up off the queue before the card is
		// clicked.
		shadowOf(main).getNextStartedActivityForResult();
		// Card type -1 is the one that starts DonateActivity.
		HelpMenuTest.clickCard(main, -1);
		DonateActivity donate = Robolectric.buildActivity(DonateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

		LinearLayout slot = (LinearLayout) donate.findViewById(ViewIds.adView);
		assertEquals(View.VISIBLE, slot.getVisibility());
		// The banner slot is shown, but the AdView inside it has no child views.
		assertEquals(0, ((AdView) slot.getChildAt(0)).getChildCount());
		int[] buttons = { ViewIds.openDonateVersion1, ViewIds.openDonateVersion2, ViewIds.openDonateVersion3 };
		for (int i = 0; i < 3; i++) {
			donate.findViewById(buttons[i]).performClick();
			Intent store = shadowOf(donate).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			// Buttons map to packages by position: the first opens donate1, the third donate3.
			assertEquals("market://details?id=com.welvetra.mquran.donate" + (i + 1), store.getDataString());
		}
	}

	@Test
	public void withoutAStoreAppTheDonatePageOpensInTheBrowser() throws Exception {
		Startup.grantStorage();
		// With activity checks on, starting an intent that nothing resolves fails, so the store
		// link cannot open; only the web page for donate2 is given a resolver.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.welvetra.mquran.donate2"));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();

		donate.findViewById(ViewIds.openDonateVersion2).performClick();
		assertEquals(web.getData(), shadowOf(donate).getNextStartedActivity().getData());
	}

	@Test
	public void onlyTheMissingPermissionIsAskedAndARefusalLeavesTheAppUnloaded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Reading is granted and writing is not, so the request must name only the write
		// permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Startup.settle();

		AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(StringRes.need_storage_access_to_read_audio),
				((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
		// The main looper is idled so the request made after the rationale is accepted gets
		// recorded.
		rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		assertEquals(1, asked.length);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

		// A denial passed back under request code 50 must leave playback uninitialised.
		activity.onRequestPermissionsResult(50, asked, new int[] { PackageManager.PERMISSION_DENIED });
		Startup.settle();
		assertFalse(PlaybackController.instance().initialized);
	}

	@Test
	public void theReciterChoiceGoesOnFromTheAnswerToItsRequest() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ChooseReciterActivity reciters = Robolectric.buildActivity(ChooseReciterActivity.class).setup().get();
		// With no permission granted the screen shows a dialog and stays open.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(reciters.isFinishing());

		// A grant arriving for the read permission lets the screen finish.
		reciters.onRequestPermissionsResult(50, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_GRANTED });
		assertTrue(reciters.isFinishing());
	}
}
