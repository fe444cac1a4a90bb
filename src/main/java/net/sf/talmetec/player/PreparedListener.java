package net.sf.talmetec.player;

public abstract interface PreparedListener
{
  public abstract void onPrepared(MediaBackend player);
}
