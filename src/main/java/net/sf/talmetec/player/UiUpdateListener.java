package net.sf.talmetec.player;

public abstract interface UiUpdateListener {
	public abstract void onUpdate();
}
