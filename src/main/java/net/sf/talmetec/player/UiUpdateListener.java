/*
 * Caller's hook, run on the UI thread after a track finishes playing.
 */
package net.sf.talmetec.player;

public interface UiUpdateListener {
	void onUpdate();
}
