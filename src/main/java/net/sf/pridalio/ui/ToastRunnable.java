/*
 * Builds and shows one custom toast when run: it inflates a fixed layout, sets the icon and text
 * colour from the ToastType, shows up to five stack frames of an optional exception, then displays
 * the toast centred. Toaster creates one per message and posts it to the main looper, so run
 * executes on the main thread. Any Throwable raised while building or showing the toast is caught
 * and printed, so it never reaches the looper.
 */
package net.sf.pridalio.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.sf.pridalio.ToastDrawables;
import net.sf.pridalio.ToastIds;
import net.sf.pridalio.ToastLayouts;

final class ToastRunnable implements Runnable{
	/**
	 * Captured at construction and read only when run executes; exception may be null, which hides
	 * the trace view.
	 */
	final Context context;
	final ToastType type;
	final String message;
	final Throwable exception;
	final int duration;

	ToastRunnable(Context context, ToastType type, String message, Throwable exception, int duration) {
		this.context = context;
		this.type = type;
		this.message = message;
		this.exception = exception;
		this.duration = duration;
	}

	@Override
	public final void run() {
		try {
			// Get layout
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(ToastLayouts.toast_error_layout, null, false);

			// Icon manager
			ImageView image = (ImageView) layout.findViewById(ToastIds.image);
			TextView text = (TextView) layout.findViewById(ToastIds.text);

			// Set message
			switch (type) {
			case ERROR:
				text.setTextColor(Color.RED);
				image.setImageResource(ToastDrawables.error);
				break;
			case WARNING:
				text.setTextColor(Color.RED);
				image.setImageResource(ToastDrawables.warning);
				break;
			case INFO:
				text.setTextColor(Color.WHITE);
				image.setImageResource(ToastDrawables.info);
				break;
			case SUCCESS:
				text.setTextColor(Color.GREEN);
				image.setImageResource(ToastDrawables.success);
				break;
			default:
				text.setTextColor(Color.WHITE);
			}

			text.setText(message);

			// Exception trace
			TextView trace = (TextView) layout.findViewById(ToastIds.trace);
			// GONE rather than INVISIBLE, so without an exception the trace view takes no space in
			// the layout.
			if (exception != null) {
				trace.setTextColor(Color.WHITE);
				trace.setText(getStackTraceTop(exception));
				trace.setVisibility(View.VISIBLE);
			} else {
				trace.setVisibility(View.GONE);
			}

			Toast toast = new Toast(context);
			// Centred, then shifted by 15 pixels on each axis.
			toast.setGravity(Gravity.CENTER, 15, 15);
			toast.setDuration(duration);
			toast.setView(layout);
			toast.show();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Builds one line per frame, " at method(File:line)", for at most the first five frames, so
	 * seven frames give five lines. Class names are omitted, a null file name is written as
	 * "null", and a null exception or an empty trace gives an empty string.
	 */
	private String getStackTraceTop(Throwable exception) {
		String trace = "";
		if (exception != null) {
			StringBuffer stack = new StringBuffer();
			StackTraceElement[] frames = exception.getStackTrace();
			for (int i = 0; i < frames.length && i < 5; i++) {
				StackTraceElement frame = frames[i];
				stack.append(" at ").append(frame.getMethodName()).append("(").append(frame.getFileName()).append(":")
						.append(frame.getLineNumber()).append(")").append("\n");
			}
			trace = stack.toString();
		}
		return trace;
	}
}
