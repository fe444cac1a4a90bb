/*
 * Callback for the end of playback, receiving the backend whose track finished.
 */
package net.sf.talmetec.player;

public interface CompletionListener {
	void onCompletion(MediaBackend player);
}
