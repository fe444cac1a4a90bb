/*
 * Holds a letter and its characters, the latter wrapped in square brackets as one bracketed
 * character set.
 */
package com.welvetra.mquran.dictionary;

/**
 * A character to string mapping.
 */
public final class CharMapping {
	public final String letter;
	public final String characters;

	public CharMapping(String letter, String characters) {
		this.letter = letter;
		this.characters = "[" + characters + "]";
	}
}
