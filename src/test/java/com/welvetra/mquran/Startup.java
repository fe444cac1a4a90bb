/*
 * Shared helpers of the Robolectric tests. reset waits for the task pool to drain, then clears
 * singleton and logger fields by reflection. startApp grants storage and runs MainActivity through
 * its launch. settle alternates running the main looper and checking the pool until both stay
 * idle. Both reset and settle read private fields of TaskExecutor's pool by name, so renaming
 * those fields breaks every test.
 */
package com.welvetra.mquran;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Semaphore;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.concurrent.ThreadPoolExecutor;

import net.sf.talmetec.task.TaskExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper: grants what a user grants at the first start, and lets the app's background tasks
 * and the main looper run until both are quiet.
 */
final class Startup {

	/**
	 * A device with its storage mounted, on which the user granted the storage permission.
	 */
	static void grantStorage() {
		// The storage is marked mounted, since the app reads its expansion files from external
		// storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Forgets the app's singletons, which Robolectric keeps from one test to the next in one
	 * class loader, so that each test starts the app anew.
	 */
	static void reset() throws Exception {
		// A task of the previous test still running would bring back what is reset here.
		for (long end = System.currentTimeMillis() + 10000; !poolIdle() && System.currentTimeMillis() < end;) {
			// Waits up to 10 seconds in 20 ms steps, then resets anyway.
			Thread.sleep(20);
		}
		// Each class must declare a static field named instance; a missing class or field throws,
		// which fails the test's setUp.
		String[] classes = { "com.welvetra.mquran.PlaybackController", "com.welvetra.mquran.dictionary.AppPreferences",
				"com.welvetra.mquran.dictionary.QuranDatabaseHolder", "com.welvetra.mquran.dictionary.MutashabihatDatabaseHolder",
				"com.welvetra.mquran.dictionary.ReciterCatalog", "com.welvetra.mquran.dictionary.NavigationRepository",
				"com.welvetra.mquran.expansion.ExpansionManager", "com.welvetra.mquran.expansion.TranslationLoader",
				"com.welvetra.BannerAdProvider", "net.sf.talmetec.entities.EntityManager" };
		for (String name : classes) {
			Field field = Class.forName(name).getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		// The logger's static file fields are cleared the same way.
		for (String name : new String[] { "logDir", "logFile", "writer" }) {
			Field field = net.sf.talmetec.logging.Logger.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/**
	 * Starts the app from its launcher activity on a device with mounted storage where the
	 * permission is granted, and lets the startup run to its end.
	 */
	static MainActivity startApp() throws Exception {
		// The grant comes first because the start checks it during setup; without it the start
		// waits for the grant instead, as StartupTest shows.
		grantStorage();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return activity;
	}

	/**
	 * Adds an uncompressed entry to a zip: the expansion zip reader hands out STORED entries only.
	 */
	static void store(ZipOutputStream out, String name, byte[] data) throws IOException {
		ZipEntry entry = new ZipEntry(name);
		// A STORED entry needs its size and CRC set before putNextEntry, or ZipOutputStream throws
		// a ZipException.
		entry.setMethod(ZipEntry.STORED);
		entry.setSize(data.length);
		CRC32 crc = new CRC32();
		crc.update(data);
		entry.setCrc(crc.getValue());
		out.putNextEntry(entry);
		out.write(data);
		out.closeEntry();
	}

	/**
	 * Runs the main looper while the app's task pool works, until both stay idle.
	 */
	static void settle() throws Exception {
		// At 60 seconds it returns without an error, so a test can go on with work unfinished.
		long end = System.currentTimeMillis() + 60000;
		int quiet = 0;
		// Needs three idle checks in a row, 50 ms apart: busy, idle, idle, busy puts the count
		// back to 0. A looper message may start a pool task, and a task may post a message.
		while (quiet < 3 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (poolIdle() && shadowOf(Looper.getMainLooper()).isIdle()) {
				quiet++;
			} else {
				quiet = 0;
			}
			Thread.sleep(50);
		}
	}

	/**
	 * The pool takes a permit before it queues a task and gives it back once the task ran, so all
	 * permits back means no task is waiting or running.
	 */
	private static boolean poolIdle() throws Exception {
		// threadPool and slots are private fields found by name, and slots must be declared by the
		// pool's own runtime class.
		Field field = TaskExecutor.class.getDeclaredField("threadPool");
		field.setAccessible(true);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
		Field slots = pool.getClass().getDeclaredField("slots");
		slots.setAccessible(true);
		// The full count is the maximum pool size plus 128; fewer permits means a task is queued
		// or running.
		return ((Semaphore) slots.get(pool)).availablePermits() == pool.getMaximumPoolSize() + 128;
	}
}
