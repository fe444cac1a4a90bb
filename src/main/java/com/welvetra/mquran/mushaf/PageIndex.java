package com.welvetra.mquran.mushaf;

import com.welvetra.mquran.RectDeserializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * The header to an underlying index of Mushaf pages.
 */
@SuppressWarnings("serial")
public final class PageIndex implements Serializable {

	public static boolean debugMode;

	/**
	 * partRanges[i] is a [fromSura, fromAyah, toSura, toAyah] range for juz resource i + 1;
	 * sectionRanges[i][j] uses the same layout for each section of that juz.
	 */
	public int[][] partRanges;
	public int[][][] sectionRanges;

	public int totalPages;
	/**
	 * pageIds maps a page position to the juz id to load, and pageIndexes maps the same position
	 * to the 1-based page within that juz.
	 */
	public int[] pageIds;
	public int[] pageIndexes;
	public int version;

	/**
	 * Transient, so it is rebuilt lazily on first use after deserialization; see loadPage.
	 */
	private transient PageLruCache pageCache;

	/**
	 * Gets and returns the juz' holding the page at a given position.
	 */
	public final Juz getPage(final int position, final ResourceProvider resources)
			throws IOException, ClassNotFoundException {

		// Positions outside pageIds give null rather than an exception.
		if (position < 0 || position >= pageIds.length) {
			return null;
		}

		// Otherwise get the proper page and return it.
		return loadPage(resources, pageIds[position]);
	}

	/**
	 * Helper method to load a juz' from a resource provider.
	 */
	public final Juz loadPage(final ResourceProvider resources,
			final int pageId) throws IOException, ClassNotFoundException {

		// Locale.ENGLISH keeps ASCII digits whatever the device locale, so id 3 always names "c03"
		// and id 12 names "c12". The name is also the cache key.
		final String resourceName = String.format(Locale.ENGLISH, "c%02d",
				pageId);

		if (pageCache == null) {
			pageCache = new PageLruCache();
		}

		// A hit skips the stream entirely. Only a fully read juz is ever put into the cache.
		Juz result = (Juz) pageCache.get(resourceName);
		if (result == null) {
			final InputStream input = resources.openStream(resourceName);
			final ObjectInputStream in = new ObjectInputStream(input);

			// First deserialize the ID.
			result = new Juz();
			// Fields are read in the exact order the resource was written, so any change here must
			// match the writer.
			result.juzNumber = in.readInt();

			// Then read the pages vector.
			final int pages = in.readInt();
			for (int i = 0; i < pages; i++) {
				// The page itself.
				final Page sp = new Page();
				result.pages.add(sp);

				// Read basic page attributes.
				sp.name = (String) in.readObject();
				sp.startAyah = in.readInt();
				sp.index = in.readInt();
				sp.number = in.readInt();
				sp.lineCount = in.readInt();

				// The bounds.
				sp.pageBounds = RectDeserializer.readRect(in);
				sp.sectionBounds = RectDeserializer.readRect(in);

				// Read the lines.
				final int lines = in.readInt();
				for (int j = 0; j < lines; j++) {
					final Line li = new Line();
					sp.lines.add(li);
					// Back references are set before the words are read, so each Line and Word can
					// reach its page.
					li.page = sp;

					// Read order, words, etc.
					li.order = in.readInt();

					final int words = in.readInt();
					for (int k = 0; k < words; k++) {
						final Word w = new Word();
						li.words.add(w);

						w.ayah = in.readInt();
						w.sura = in.readInt();
						w.page = sp;

						// Read the remaining words' data.
						w.order = in.readInt();
						w.kind = VerseType.values()[in.readInt()];
						w.left = in.readInt();
						w.top = in.readInt();
					}
				}
			}

			/* Now go back and set the forward/back pointers. */
			Word lastWord = null;
			// Links run across line and page boundaries within this juz only. The first word has
			// no previous and the last word has no next.
			for (final Page page : (List<Page>) result.pages) {
				for (final Line line : (List<Line>) page.lines) {
					for (final Word w : (List<Word>) line.words) {
						// If there was a last word, set this.
						if (lastWord != null) {
							lastWord.next = w;
						}

						w.previous = lastWord;
						lastWord = w;
					}
				}
			}

			// Finally close the stream.
			in.close();
			input.close();

			pageCache.put(resourceName, result);
		}

		return result;
	}

	/**
	 * Gets and returns a page at a specific position.
	 */
	public final Page getPageAt(final int position,
			final ResourceProvider resources) throws IOException,
			ClassNotFoundException {

		final Juz part = getPage(position, resources);
		// pageIndexes is 1-based, so a value of 1 selects the first page of the juz.
		if (part == null || position < 0 || position >= pageIndexes.length) {
			return null;
		} else {
			return (Page) part.pages.get(pageIndexes[position] - 1);
		}
	}

	/**
	 * Returns the page to show for a given sura and ayah.
	 */
	public final Page findPage(final int sura, final int ayah, final ResourceProvider resources)
			throws IOException, ClassNotFoundException {

		// partRanges[i] corresponds to juz resource i + 1.
		for (int i = 0; i < partRanges.length; i++) {
			if (isInRange(partRanges[i], sura, ayah)) {

				// Now we can go directly to the juzu and search through its
				// tree.
				final Page result = loadPage(resources, i + 1).findPageContaining(
						sura, ayah);
				if (result == null) {
					continue;
				}

				final Word word = result.findWord(sura,
						ayah);

				final Word lastWord = word.previous;

				// Prefer the preceding word's page, unless that word lies on the
				// page's last line within the first 5 percent of its width.
				if (lastWord != null) {
					if (lastWord.order + 1 < lastWord.page.lineCount) {
						return lastWord.page;
					}

					final int sectionW = lastWord.page.pageBounds.startSura;
					final int wordBounds = lastWord.left;
					// Example: left 130, startSura 100 and endSura 600 give 30 * 100 / 600 = 5.
					// That is not above 5, so the found page is used.
					final int markerPos = (wordBounds - sectionW) * 100
							/ lastWord.page.pageBounds.endSura;

					if (markerPos > 5) {
						return lastWord.page;
					}
				}

				if (result != null) {
					return result;
				}
			}
		}

		// If not found.
		return null;
	}

	/**
	 * Returns the page that contains a given sura and ayah.
	 */
	public final Page findPageExact(final int sura, final int ayah, final ResourceProvider resources)
			throws IOException, ClassNotFoundException {

		// Returns a page from the first juz in range whose pages hold the ayah. If that juz has
		// none, later ranges are tried.
		for (int i = 0; i < partRanges.length; i++) {
			if (isInRange(partRanges[i], sura, ayah)) {

				// Now we can go directly to the juzu and search through its
				// tree.
				final Page result = loadPage(resources, i + 1)
						.findPageContaining(sura, ayah);

				if (result != null) {
					return result;
				}
			}
		}

		// If not found
		return null;
	}

	/**
	 * Finds and returns the section indices of a given sura and ayah.
	 */
	public final Integer[] findLocation(final int sura, final int ayah) {
		for (int i = 0; i < sectionRanges.length; i++) {
			for (int j = 0; j < sectionRanges[i].length; j++) {
				if (isInRange(sectionRanges[i][j], sura, ayah)) {
					// The section index is 1-based, matching getRange, which takes the same pair.
					return new Integer[] { i, j + 1 };
				}
			}
		}

		return null;
	}

	/**
	 * Checks whether a specified position is in range.
	 */
	public static boolean isInRange(final int[] range, final int sura, final int ayah) {
		// range is [fromSura, fromAyah, toSura, toAyah], inclusive at both ends.
		final int from = range[0];
		final int fAyah = range[1];
		final int to = range[2];
		final int tAyah = range[3];

		// Packs sura and ayah into one comparable int: sura 18, ayah 10 gives 18000010. Ordering
		// holds while ayah stays below 1000000 and sura below 2147.
		final int position = sura * 1000000 + ayah;
		final int lower = from * 1000000 + fAyah;
		final int upper = to * 1000000 + tAyah;

		return position >= lower && position <= upper;
	}

	/**
	 * Takes the pair returned by findLocation; range is 1-based.
	 */
	public final int[] getRange(final int page, final int range) {
		return sectionRanges[page][range - 1];
	}
}
