package com.welvetra.mquran.mushaf;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class Span implements Serializable {
	/**
	 * findPage uses startSura as a left offset and endSura as a width.
	 */
	public int startSura;
	public int startAyah;
	public int endSura;
	public int endAyah;
}
