/*
 * Contract for a log sink that receives a level, tag, message, error and format arguments.
 */
package net.sf.c.logging;

public interface LogWriter {

	public abstract void log(int logLevel, String tag, String msg, Throwable e, Object... args);

}
