package net.sf.talmetec.player;

public abstract interface ErrorListener {
	public abstract boolean onError(MediaBackend player, int what, int extra);
}
