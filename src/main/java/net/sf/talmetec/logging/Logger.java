/*
 * Acts as a LogWriter that appends tab-and-semicolon separated lines to a text file. initialize
 * fixes the file path and purges old day folders, openWriter creates the file and an appending
 * writer on first use, and log writes one line per call. listLogDirs and listLogFiles give the
 * sharing menus their sorted folders and files.
 */
package net.sf.talmetec.logging;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import net.sf.c.logging.LogWriter;
import net.sf.talmetec.storage.FileHelper;
import net.sf.talmetec.storage.StorageLocation;

/**
 * Writes one log file per process under a folder per day, all through static state shared by every
 * instance, so initialize must run before log writes anything.
 */
public class Logger implements LogWriter {

	private static File logDir;
	private static File logFile;
	private static Writer writer;
	/**
	 * SimpleDateFormat is not thread-safe; this shared instance is used only inside the
	 * synchronized block in log.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS");
	/**
	 * Times of the previous entry, 0 until the first one; log uses them to print the gap between
	 * entries.
	 */
	private static long lastTimeMillis;
	private static long lastNanoTime;

	public static void initialize(Context context, String appname) {
		// Runs once per process, since later calls find logFile set. Until it runs, openWriter
		// returns null and each entry is dropped with a warning on System.err.
		if (logFile == null) {
			Date now = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH-mm-ss");
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(now);
			// Calendar steps back one day at a time, so month and year borders are handled;
			// stepping back from the first of a month gives the last day of the month before.
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			Date yesterday = calendar.getTime();
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			Date twoDaysAgo = calendar.getTime();
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			Date threeDaysAgo = calendar.getTime();
			logDir = FileHelper.resolveStorageDir("logs", StorageLocation.DEFAULT,
					context, appname);
			// On a first run the folder does not exist yet and there is nothing to purge.
			if (logDir.exists()) {
				purgeOldLogs(logDir, dateFormat.format(now),
						dateFormat.format(yesterday),
						dateFormat.format(twoDaysAgo),
						dateFormat.format(threeDaysAgo));
			}
			// The path is logs/<day>/<HH-mm-ss>-<pid>.log, e.g. process 1234 started at 09:05:07
			// writes 09-05-07-1234.log; the day folder is made later by openWriter.
			logFile = new File(new File(logDir, dateFormat.format(now)),
					timeFormat.format(now)
							+ "-" + Process.myPid()  + ".log");
		}
	}

	/**
	 * delete all folders under dir whose name is not one of the four first
	 * keepFoldersWithNames.
	 */
	private static void purgeOldLogs(File dir, String... keepFoldersWithNames) {
		Log.d("CTN", "Purge old logs in  " + dir);
		Set<String> keep = new HashSet<String>();
		// Callers must pass at least four names; today and the three days before are kept, and
		// every other folder, date-named or not, is deleted.
		for (int i = 0; i < 4; i++) {
			keep.add(keepFoldersWithNames[i]);
		}
		// Plain files directly under the log directory are never deleted here; only folders are
		// checked.
		File[] listFiles = dir.listFiles();
		if (listFiles != null) {
			for (File file : listFiles) {
				if (file.isDirectory()
						&& !keep.contains(file.getName())) {
					deleteRecursively(file);
				}
			}
		}
	}

	/**
	 * Returns an empty set when initialize has not run, and null when the directory cannot be
	 * listed. TreeSet orders by path, so yyyy-MM-dd names sort oldest first.
	 */
	public static Collection listLogDirs() {
		TreeSet<File> result = new TreeSet<File>();
		if (logDir != null) {
			File[] files = logDir.listFiles();
			if (files == null) {
				result = null;
			} else {
				for (File file : files) {
					if (file.isDirectory()) {
						result.add(file);
					}
				}
			}
		}
		return result;
	}

	public static Collection listLogFiles(File logFolder) {
		TreeSet<File> result = new TreeSet<File>();
		File[] files = logFolder.listFiles();
		if (files != null) {
			for (File file : files) {
				// Any name ending in "log" matches; a folder that cannot be listed gives an empty
				// set.
				if (file.getName().endsWith("log")) {
					result.add(file);
				}
			}
		}
		return result;
	}

	/**
	 * delete dir recursive.
	 */
	private static void deleteRecursively(File dir) {
		// File.delete fails on a directory that still has content, so children are deleted first.
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					deleteRecursively(file);
				}
			}
		}
		dir.delete();
	}

	/**
	 * Lazily creates the day folder and file, then opens a single BufferedWriter in append mode
	 * that is kept for the rest of the process. Returns null when not initialized or when opening
	 * failed.
	 */
	private static Writer openWriter() {
		if (logFile != null) {
			if (!logFile.exists()) {
				logFile.getParentFile().mkdirs();
				try {
					logFile.createNewFile();
					Log.i("CTN", "Log saved to " + logFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (writer == null) {
				try {
					writer = new BufferedWriter(new FileWriter(logFile, true));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			System.err.println(Logger.class.getSimpleName()
					+ " not initialized ! run initialize(Context context,String appName)  ");
		}
		return writer;
	}

	@Override
	public final void log(int priority, String tag, String msg,
			Throwable throwable, Object... args) {
		// A null message becomes empty and its args are ignored; otherwise args go through
		// String.format, e.g. "%d items" with 3 gives "3 items".
		if (msg == null) {
			msg = "";
		} else if (args != null && args.length > 0) {
			msg = String.format(msg, args);
		}
		String levelStr = null;
		switch (priority) {
		case android.util.Log.VERBOSE:
			levelStr = "VERBOSE";
			break;
		case android.util.Log.DEBUG:
			levelStr = "DEBUG";
			break;
		case android.util.Log.INFO:
			levelStr = "INFO";
			break;
		case android.util.Log.WARN:
			levelStr = "WARN";
			break;
		case android.util.Log.ERROR:
			levelStr = "ERROR";
			break;
		case android.util.Log.ASSERT:
			levelStr = "ASSERT";
			break;
		default:
			break;
		}
		// The writer, the date format and the reference times are shared by every thread and
		// instance, so one entry is written whole before the next one starts.
		synchronized (Logger.class) {
			try {
				Writer writer = openWriter();
				if (writer != null) {
					Date now = new Date();
					long currentTimeMillis = now.getTime();
					long nanoTime = System.nanoTime();
					// On the first entry both references start at its own time, so both elapsed
					// columns show 0.
					if (lastTimeMillis == 0) {
						lastTimeMillis = currentTimeMillis;
					}
					if (lastNanoTime == 0) {
						lastNanoTime = nanoTime;
					}
					writer.write(levelStr);
					writer.write(" \t; ");
					writer.write(dateFormat.format(now));
					writer.write(" \t; ");
					writer.write(Long.toString(currentTimeMillis - lastTimeMillis)); // elapsed
					writer.write(" \t; ");
					writer.write(Long.toString(nanoTime));
					writer.write(" \t; ");
					// The nanoTime gap in milliseconds with a fraction, e.g. a gap of 2,500,000 ns
					// prints 2.5.
					writer.write(Double.toString((nanoTime - lastNanoTime) / 1E6));// elapsed milli
					writer.write(" \t; ");
					writer.write(Process.myPid() + "");
					writer.write(" \t; ");
					writer.write(Process.myTid() + "");
					writer.write(" \t; ");
					writer.write(tag);
					writer.write(" \t; ");
					writer.write(msg);
					writer.write(" \t; ");
					if (throwable != null) {
						// The stack trace is flattened onto one line by replacing each line
						// separator with " > ", keeping one entry per line.
						writer.write(Log.getStackTraceString(throwable).replace(System
								.getProperty("line.separator"), " > "));
					}
					writer.write("\r\n");
					// Flushed after each entry so the line reaches the file right away rather than
					// waiting in the buffer.
					writer.flush();
					// Updated only after a complete write; an exception leaves them at the
					// previous entry.
					lastTimeMillis = currentTimeMillis;
					lastNanoTime = nanoTime;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
