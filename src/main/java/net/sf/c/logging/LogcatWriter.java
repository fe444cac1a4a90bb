/*
 * Writes each message to the Android log with any stack trace appended, then passes the same call
 * on to an optional next writer, which forms a chain.
 */
package net.sf.c.logging;

import android.util.Log;

public final class LogcatWriter implements LogWriter {
	
	public LogWriter next;

	@Override
	public final void log(int logLevel, String tag, String msg, Throwable e, Object... args) {
		// A null msg logs as empty text, and formatting runs only when args are given, so a lone
		// "%" with no args is logged unchanged.
		String message = msg == null ?"" :(args != null && args.length > 0 ?String.format(msg, args) :msg);
		Log.println(logLevel, tag, null != e ?message + "\n" + Log.getStackTraceString(e) :message);
		if (null != next)
			next.log(logLevel, tag, msg, e, args);
	}

}
