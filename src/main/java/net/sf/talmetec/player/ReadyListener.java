/*
 * Told when the requested track's player is prepared, just before it starts.
 */
package net.sf.talmetec.player;

public interface ReadyListener {
	void onReady();
}
