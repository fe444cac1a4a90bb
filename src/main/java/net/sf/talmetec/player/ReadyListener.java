package net.sf.talmetec.player;

public abstract interface ReadyListener {
	public abstract void onReady();
}
