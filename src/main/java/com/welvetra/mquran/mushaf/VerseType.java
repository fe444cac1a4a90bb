package com.welvetra.mquran.mushaf;

/**
 * Kinds of Word, in the order the juz files store them: a word of a verse, the verse-end marker
 * and the first word of a verse.
 */
public enum VerseType {
	VERSE, MARKER, MARKED
}
