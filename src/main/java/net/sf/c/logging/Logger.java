/*
 * Static logging front: each call goes to the one shared delegate writer and is silently dropped
 * while delegate is null. The shorthand methods fix the level, and the two-argument forms pass no
 * error and no format arguments.
 */
package net.sf.c.logging;

import android.util.Log;

public final class Logger {
	public static LogWriter delegate;
	
	public static void log(int logLevel, String tag, String msg, Throwable e, Object... args) {
		if (null != delegate)
			delegate.log(logLevel, tag, msg, e, args);
	}
	
	public static void debug(String tag, String msg) {
		log(Log.DEBUG, tag, msg, null);
	}
	
	public static void info(String tag, String msg) {
		log(Log.INFO, tag, msg, null);
	}
	
	public static void warn(String tag, String msg, Throwable e, Object... args) {
		log(Log.WARN, tag, msg, e, args);
	}

	public static void warn(String tag, String msg) {
		warn(tag, msg, null);
	}
	
	public static void error(String tag, String msg, Throwable e, Object... args) {
		log(Log.ERROR, tag, msg, e, args);
	}

	public static void error(String tag, String msg) {
		error(tag, msg, null);
	}

}
