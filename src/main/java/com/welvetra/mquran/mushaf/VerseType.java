/*
 * Int codes for the kinds of word in the juz files, with a list of them.
 */
package com.welvetra.mquran.mushaf;

/**
 * Kinds of Word in the juz files. The index holds one word per verse, at its end marker: that
 * word is the verse (VERSE), the marker that closes the verse's area on the page (MARKER) and a
 * place where playback can start (MARKED), so the three are one kind.
 */
public final class VerseType {
	public static final int VERSE = 0;
	public static final int MARKER = VERSE;
	public static final int MARKED = VERSE;

	private static final int[] VALUES = { VERSE };

	/**
	 * The kinds in the order the juz files number them.
	 */
	public static int[] values() {
		// The shared array itself is returned, so callers must not write into it.
		return VALUES;
	}
}
