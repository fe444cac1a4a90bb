package com.welvetra.mquran.mushaf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A juz'u of Mushaf pages.
 */
@SuppressWarnings("serial")
public final class Juz implements Serializable, Comparable {
	public int juzNumber;
	/**
	 * Holds Page objects in the order loadJuz read them.
	 */
	public List pages = new ArrayList();

	@Override
	public final int compareTo(Object o) {
		final Juz other = (Juz) o;
		final int result = Integer.valueOf(juzNumber).compareTo(other.juzNumber);

		if (result == 0) {
			return this.hashCode() - other.hashCode();
		} else {
			return result;
		}
	}

	/**
	 * Finds and returns a page that contains a given sura/ayah position.
	 */
	public final Page findPageContaining(final int sura, final int ayah) {
		// Returns the first page in list order that holds the ayah, or null if none. The scan is
		// linear over every word.
		for (final Page page : (List<Page>) pages) {
			for (final Line line : (List<Line>) page.lines) {
				for (final Word word : (List<Word>) line.words) {
					if (word.sura.intValue() == sura
							&& word.ayah.intValue() == ayah) {
						return page;
					}
				}
			}
		}

		return null;
	}
}
