/*
 * Exercises the expansion check and download screen, DataDownloaderActivity, against a real test
 * archive copied to the obb path on external storage. Verification runs off the main thread, so
 * tests poll the status text with until() while idling the main looper. One test verifies a good
 * file and hands the result back to the main screen; one drives the download service to a licence
 * refusal and through the cellular and Wi-Fi controls; one corrupts the archive to exercise retry
 * and cancel. noServiceRunning() keeps the download service from binding when only verification is
 * wanted.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.mushaf.PageIndex;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * The expansion file check and download (DataDownloaderActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ExpansionDownloadTest {

	/**
	 * Status text shown while verification runs; untilVerified waits for it to change.
	 */
	private static final String VERIFYING = "Verifying the download";

	@Before
	public void setUp() throws Exception {
		Startup.reset();
	}

	/**
	 * Where the main expansion sits under external storage for this package.
	 */
	static File expansionFile() {
		return new File(Environment.getExternalStorageDirectory(), "Android/obb/com.welvetra.mquran/main.1.com.welvetra.mquran.obb");
	}

	/**
	 * Puts the test expansion where the app and the downloader look for it.
	 */
	static void installExpansion() throws Exception {
		// Creates the obb directories first; Files.copy without options fails if the file already
		// exists, so this runs once per test.
		expansionFile().getParentFile().mkdirs();
		try (InputStream in = ExpansionDownloadTest.class.getResourceAsStream("/expansion.zip")) {
			Files.copy(in, expansionFile().toPath());
		}
	}

	/**
	 * Runs the main looper until the condition holds (the verification works in the background).
	 */
	private static void until(Callable<Boolean> condition) throws Exception {
		// Polls for at most 20 seconds, idling the main looper so posted progress reaches the
		// views and sleeping 20 ms between checks; the closing assert fails the test on timeout.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.call());
	}

	private static void untilVerified(final DataDownloaderActivity downloader) throws Exception {
		until(() -> !downloader.statusText.getText().toString().equals(VERIFYING));
	}

	/**
	 * The service is not running while the file is only verified: no connection comes.
	 */
	private static void noServiceRunning() {
		Application app = RuntimeEnvironment.getApplication();
		// Makes binding to the download service fail, so no service connection arrives.
		shadowOf(app).declareComponentUnbindable(new ComponentName(app, DataDownloaderService.class));
	}

	@Test
	public void thePresentExpansionIsVerifiedAndTheMainScreenLoadsIt() throws Exception {
		MainActivity main = Startup.startApp();
		assertFalse(ExpansionManager.getInstance(main).hasMainExpansion());
		installExpansion();
		noServiceRunning();

		// The check menu item starts the downloader for a result; with the file present and
		// binding refused, no service is started.
		IntentForResult check = HelpMenuTest.choose(main, ViewIds.checkApkData);
		DataDownloaderActivity downloader = Robolectric.buildActivity(DataDownloaderActivity.class, check.intent).setup().get();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		untilVerified(downloader);
		assertEquals(downloader.getString(StringRes.text_validation_complete), downloader.statusText.getText().toString());
		assertEquals("100%", downloader.percentText.getText().toString());
		// Once verified, the pause button finishes the screen with RESULT_OK.
		downloader.pauseButton.performClick();
		assertTrue(downloader.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(downloader).getResultCode());

		// Returning that result to the main screen makes it load the expansion.
		shadowOf(main).receiveResult(check.intent, Activity.RESULT_OK, null);
		Startup.settle();
		assertTrue(ExpansionManager.getInstance(main).hasMainExpansion());
		assertFalse(PageIndex.debugMode);
	}

	@Test
	public void withoutTheExpansionTheDownloadIsRefusedByTheLicenceCheck() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A created service whose binder answers the downloader's bind, so the service's state
		// callbacks reach the activity.
		ServiceController<DataDownloaderService> service = Robolectric.buildService(DataDownloaderService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DataDownloaderService.class), service.get().onBind(null));
		MainActivity main = Startup.startApp();
		shadowOf(main).getNextStartedActivityForResult();
		// A file of the expected name but of another size is not the expansion.
		expansionFile().getParentFile().mkdirs();
		// 100 bytes at the expected path, so the size check fails and a download is needed.
		Files.write(expansionFile().toPath(), new byte[100]);

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Declining the latest dialog starts the downloader for a result under the same request
		// code as the check menu item.
		IntentForResult download = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(45558, download.requestCode);
		DataDownloaderActivity downloader = Robolectric.buildActivity(DataDownloaderActivity.class, download.intent).setup().get();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(DataDownloaderService.class.getName(), started.getComponent().getClassName());
		// Delivers the start intent to the service, which runs the download up to the licence
		// refusal.
		service.withIntent(started).startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(downloader.getString(StringRes.state_failed_unlicensed), downloader.statusText.getText().toString());
		// After the failure the dashboard is hidden and the button offers resume.
		assertEquals(View.GONE, downloader.dashboard.getVisibility());
		assertEquals(downloader.getString(StringRes.text_button_resume), downloader.pauseButton.getText().toString());

		// Were the download waiting for Wi-Fi, resuming over the mobile network checks the licence
		// again, which refuses again.
		downloader.onDownloadStateChanged(IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION);
		// The approval panel appears only in the state that waits for permission to use mobile
		// data.
		assertEquals(View.VISIBLE, downloader.cellularApproval.getVisibility());
		downloader.findViewById(ViewIds.resumeOverCellular).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, downloader.cellularApproval.getVisibility());
		assertEquals(downloader.getString(StringRes.state_failed_unlicensed), downloader.statusText.getText().toString());
		downloader.findViewById(ViewIds.wifiSettingsButton).performClick();
		// The Wi-Fi settings button opens the system Wi-Fi settings screen.
		assertEquals("android.settings.WIFI_SETTINGS", shadowOf(downloader).getNextStartedActivity().getAction());

		// The service's alarms go to the receiver it names, which starts the service again.
		ComponentName receiver = new ComponentName(app, service.get().getAlarmReceiverClassName());
		// Throws if no such receiver is declared, so this checks the declaration before the
		// receiver is run.
		app.getPackageManager().getReceiverInfo(receiver, 0);
		((BroadcastReceiver) Class.forName(receiver.getClassName()).newInstance()).onReceive(app, new Intent());
		assertEquals(DataDownloaderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aDamagedExpansionFailsTheVerificationWhichCanBeRetriedOrCancelled() throws Exception {
		Startup.grantStorage();
		installExpansion();
		byte[] zip = Files.readAllBytes(expansionFile().toPath());
		// Decoding as ISO-8859-1 keeps one character per byte, so the entry name's index is its
		// byte offset, and adding its 15 characters points just past the name.
		int data = new String(zip, "ISO-8859-1").indexOf("pag/page004.png") + 15;
		// Flipping one bit further into the entry's data damages the archive without changing its
		// size.
		zip[data + 1000] ^= 1;
		Files.write(expansionFile().toPath(), zip);
		noServiceRunning();

		final DataDownloaderActivity downloader = Robolectric.buildActivity(DataDownloaderActivity.class).setup().get();
		untilVerified(downloader);
		assertEquals(downloader.getString(StringRes.text_validation_failed), downloader.statusText.getText().toString());
		downloader.pauseButton.performClick();
		// Pressing the button after a failure starts verification again and turns the button into
		// a cancel button.
		assertEquals(VERIFYING, downloader.statusText.getText().toString());
		assertEquals(downloader.getString(StringRes.text_button_cancel_verify), downloader.pauseButton.getText().toString());
		downloader.pauseButton.performClick();
		assertTrue(downloader.isFinishing());
		// Cancelling finishes the screen with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(downloader).getResultCode());
		// The cancelled check still runs to its end: let it, before the next test's storage.
		untilVerified(downloader);
	}
}
