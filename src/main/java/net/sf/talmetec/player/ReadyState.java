/*
 * Package-private codes; only PREPARED, 1, is defined.
 */
package net.sf.talmetec.player;

/**
 * States a player reports to its ReadyListener.
 */
final class ReadyState {
  static final int PREPARED = 1;
}
