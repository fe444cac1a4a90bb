/*
 * Error callback for a backend; what and extra are the codes reported, and the result says whether
 * the error was handled.
 */
package net.sf.talmetec.player;

public interface ErrorListener {
	boolean onError(MediaBackend player, int what, int extra);
}
