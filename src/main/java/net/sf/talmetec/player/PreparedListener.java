/*
 * Callback for a backend that has finished asynchronous preparation and can start.
 */
package net.sf.talmetec.player;

public interface PreparedListener
{
  void onPrepared(MediaBackend player);
}
