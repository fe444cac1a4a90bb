package net.sf.talmetec.player;

public abstract interface CompletionListener {
	public abstract void onCompletion(MediaBackend player);
}
