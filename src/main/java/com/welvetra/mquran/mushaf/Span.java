package com.welvetra.mquran.mushaf;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class Span implements Serializable {
	/**
	 * Bounds in page units: findPage uses left as an offset and width as a width.
	 */
	public int left;
	public int top;
	public int width;
	public int height;
}
