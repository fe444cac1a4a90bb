/*
 * Static entry points that log the message to standard error, print any exception trace, then post
 * a ToastRunnable to a Handler on the main looper, so a toast can be requested from any thread.
 * The show methods differ only in type, duration and whether an exception is passed, and all of
 * them go through postToastWithTrace.
 */
package net.sf.pridalio.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster{

	public static void showErrorRes(Context context, int resId) {
		// The text is resolved on the calling thread before posting. This is the only show method
		// with a short duration.
		String message = context.getText(resId).toString();
		postToast(context, message, ToastType.ERROR, Toast.LENGTH_SHORT);
	}

	public static void showError(Context context, String message) {
		postToast(context, message, ToastType.ERROR, Toast.LENGTH_LONG);
	}

	public static void showErrorWithTrace(Context context, String message, Throwable exception) {
		postToastWithTrace(context, message, ToastType.ERROR, exception, Toast.LENGTH_LONG);
	}

	public static void showInfo(Context context, String message) {
		postToast(context, message, ToastType.INFO, Toast.LENGTH_LONG);
	}

	//
	// Private methods
	//

	/**
	 * Post a toast without trace
	 */
	private static void postToast(Context context, String message, ToastType type, int duration) {
		postToastWithTrace(context, message, type, null, duration);
	}

	private static void postToastWithTrace(Context context, String message, ToastType type, Throwable exception,
			int duration) {
		// Logging happens at once on the caller's thread, even if building the toast later fails.
		System.err.println(type + " " + message);
		if (exception != null) {
			exception.printStackTrace();
		}
		// A new Handler is made per call; the toast is built only when the main looper runs the
		// posted runnable.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new ToastRunnable(context, type, message, exception, duration));
	}
}
