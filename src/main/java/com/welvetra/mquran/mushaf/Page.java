/*
 * A page holds its lines, bounds and numbers. Its two lookups scan lines and then words in list
 * order and return the first match, or null if there is none. compareTo sorts pages by partNumber,
 * then by index.
 */
package com.welvetra.mquran.mushaf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//============================================================================
// Page and some helpers.
//============================================================================

@SuppressWarnings("serial")
public final class Page implements Serializable, Comparable {

	public Span pageBounds = new Span();
	public List lines = new ArrayList();
	public int pageNumber;
	public int index;
	/**
	 * This must be set on both pages before compareTo is used, because compareTo calls
	 * partNumber.compareTo directly.
	 */
	public Integer partNumber;
	public String name;
	/**
	 * Default only; loadJuz overwrites it from the stream.
	 */
	public int lineCount = 13;

	// This is really specific to a page, the optimal section.
	public Span sectionBounds = new Span();

	public Collection extras;

	@Override
	public final int compareTo(Object o) {
		final Page other = (Page) o;
		final int result = partNumber.compareTo(other.partNumber);
		if (result == 0) {
			return Integer.valueOf(index).compareTo(other.index);
		} else {
			return result;
		}
	}

	public final Word findFirstMarked() {
		for (final Line line : (List<Line>) lines) {
			for (final Word word : (List<Word>) line.words) {
				// Returns the first MARKED word in line order and then word order, so when several
				// words are marked, the earliest listed one wins.
				if (word.kind == VerseType.MARKED) {
					return word;
				}
			}
		}

		return null;
	}

	/**
	 * Matches only on sura and ayah, so this gives the first word of that ayah listed on the page.
	 */
	public final Word findWord(final int sura, final int ayah) {
		for (final Line line : (List<Line>) lines) {
			for (final Word word : (List<Word>) line.words) {
				if (word.sura.intValue() == sura && word.ayah.intValue() == ayah) {
					return word;
				}
			}
		}

		return null;
	}
}
