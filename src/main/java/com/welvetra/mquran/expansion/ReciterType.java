/*
 * Int codes for the kinds of media item a reciter can have.
 */
package com.welvetra.mquran.expansion;

/**
 * Kinds of MediaItem. The store placeholders are JuzItems, so JUZ, PLAYSTORE and STORE_APP are
 * one kind; a stream is played from its URI.
 */
public final class ReciterType
{
	public static final int JUZ = 1;
	/**
	 * Since this equals JUZ, a switch cannot list JUZ, PLAYSTORE and STORE_APP as separate case
	 * labels.
	 */
	public static final int PLAYSTORE = JUZ;
	public static final int STORE_APP = JUZ;
	public static final int RANGE = 2;
	public static final int ZIP = 3;
	public static final int URI = 4;
	public static final int STREAM = URI;
}
