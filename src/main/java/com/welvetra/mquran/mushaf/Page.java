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
	public int startAyah;
	public int index;
	public Integer number;
	public String name;
	/**
	 * Default only; loadPage overwrites it from the stream.
	 */
	public int lineCount = 13;

	// This is really specific to a page, the optimal section.
	public Span sectionBounds = new Span();

	public Collection extras;

	@Override
	public final int compareTo(Object o) {
		final Page p = (Page) o;
		// Sorts by number, then by index for pages that share a number.
		final int result = number.compareTo(p.number);
		if (result == 0) {
			return Integer.valueOf(index).compareTo(p.index);
		} else {
			return result;
		}
	}

	/**
	 * Returns the first MARKED word in line-then-word list order, or null if there is none.
	 */
	public final Word findFirstMarked() {
		Word result = null;
		for (final Line l : (List<Line>) lines) {
			for (final Word w : (List<Word>) l.words) {
				if (w.kind == VerseType.MARKED) {
					return w;
				}
			}
		}

		return result;
	}

	/**
	 * Returns the first matching word in list order, or null when the page lacks the ayah.
	 */
	public final Word findWord(final int sura, final int ayah) {
		Word result = null;
		for (final Line l : (List<Line>) lines) {
			for (final Word w : (List<Word>) l.words) {
				if (w.sura.intValue() == sura && w.ayah.intValue() == ayah) {
					return w;
				}
			}
		}

		return result;
	}
}
