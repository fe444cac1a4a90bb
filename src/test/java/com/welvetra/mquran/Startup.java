package com.welvetra.mquran;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import net.sf.talmetec.task.TaskExecutor;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: grants what a user grants at the first start, and lets the app's background tasks
 * and the main looper run until both are quiet.
 */
final class Startup {

	static void grantStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Runs the main looper while the app's task pool works, until both stay idle.
	 */
	static void settle() throws Exception {
		Field field = TaskExecutor.class.getDeclaredField("threadPool");
		field.setAccessible(true);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
		long end = System.currentTimeMillis() + 60000;
		int quiet = 0;
		while (quiet < 3 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle()) {
				quiet++;
			} else {
				quiet = 0;
			}
			Thread.sleep(50);
		}
	}
}
