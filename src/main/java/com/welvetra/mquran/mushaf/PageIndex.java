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
	 * juzIds maps a page position to the juz id to load, and pageIndexes maps the same position
	 * to the 1-based page within that juz.
	 */
	public int[] juzIds;
	public int[] pageIndexes;
	public int version;

	/**
	 * Transient, so it is rebuilt lazily on first use after deserialization; see loadJuz.
	 */
	private transient JuzLruCache juzCache;

	/**
	 * Gets and returns the juz' holding the page at a given position.
	 */
	public final Juz getJuz(final int position, final ResourceProvider resources)
			throws IOException, ClassNotFoundException {

		// Positions outside juzIds give null rather than an exception.
		if (position < 0 || position >= juzIds.length) {
			return null;
		}

		// Otherwise get the proper page and return it.
		return loadJuz(resources, juzIds[position]);
	}

	/**
	 * Helper method to load a juz' from a resource provider.
	 */
	public final Juz loadJuz(final ResourceProvider resources,
			final int juzId) throws IOException, ClassNotFoundException {

		// Locale.ENGLISH keeps ASCII digits whatever the device locale, so id 3 always names "c03"
		// and id 12 names "c12". The name is also the cache key.
		final String resourceName = String.format(Locale.ENGLISH, "c%02d",
				juzId);

		if (juzCache == null) {
			juzCache = new JuzLruCache();
		}

		// A hit skips the stream entirely. Only a fully read juz is ever put into the cache.
		Juz result = (Juz) juzCache.get(resourceName);
		if (result == null) {
			final InputStream input = resources.openStream(resourceName);
			final ObjectInputStream in = new ObjectInputStream(input);

			// First deserialize the ID.
			result = new Juz();
			// Fields are read in the exact order the resource was written, so any change here must
			// match the writer.
			result.juzNumber = in.readInt();

			// Then read the pages vector.
			final int pageCount = in.readInt();
			for (int i = 0; i < pageCount; i++) {
				// The page itself.
				final Page page = new Page();
				result.pages.add(page);

				// Read basic page attributes.
				page.name = (String) in.readObject();
				page.pageNumber = in.readInt();
				page.index = in.readInt();
				page.partNumber = in.readInt();
				page.lineCount = in.readInt();

				// The bounds.
				page.pageBounds = RectDeserializer.readRect(in);
				page.sectionBounds = RectDeserializer.readRect(in);

				// Read the lines.
				final int lineCount = in.readInt();
				for (int j = 0; j < lineCount; j++) {
					final Line line = new Line();
					page.lines.add(line);
					// Back references are set before the words are read, so each Line and Word can
					// reach its page.
					line.page = page;

					// Read order, words, etc.
					line.order = in.readInt();

					final int wordCount = in.readInt();
					for (int k = 0; k < wordCount; k++) {
						final Word word = new Word();
						line.words.add(word);

						word.ayah = in.readInt();
						word.sura = in.readInt();
						word.page = page;

						// Read the remaining words' data.
						word.lineNumber = in.readInt();
						word.kind = VerseType.values()[in.readInt()];
						word.left = in.readInt();
						word.top = in.readInt();
					}
				}
			}

			/* Now go back and set the forward/back pointers. */
			Word lastWord = null;
			// Links run across line and page boundaries within this juz only. The first word has
			// no previous and the last word has no next.
			for (final Page page : (List<Page>) result.pages) {
				for (final Line line : (List<Line>) page.lines) {
					for (final Word word : (List<Word>) line.words) {
						// If there was a last word, set this.
						if (lastWord != null) {
							lastWord.next = word;
						}

						word.previous = lastWord;
						lastWord = word;
					}
				}
			}

			// Finally close the stream.
			in.close();
			input.close();

			juzCache.put(resourceName, result);
		}

		return result;
	}

	/**
	 * Gets and returns a page at a specific position.
	 */
	public final Page getPageAt(final int position,
			final ResourceProvider resources) throws IOException,
			ClassNotFoundException {

		final Juz part = getJuz(position, resources);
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
				final Page result = loadJuz(resources, i + 1).findPageContaining(
						sura, ayah);
				if (result == null) {
					continue;
				}

				final Word word = result.findWord(sura,
						ayah);

				final Word previousWord = word.previous;

				// Prefer the preceding word's page, unless that word lies on the
				// page's last line within the first 5 percent of its width.
				if (previousWord != null) {
					if (previousWord.lineNumber + 1 < previousWord.page.lineCount) {
						return previousWord.page;
					}

					final int pageLeft = previousWord.page.pageBounds.left;
					final int wordLeft = previousWord.left;
					// Example: left 130, bounds left 100 and width 600 give 30 * 100 / 600 = 5.
					// That is not above 5, so the found page is used.
					final int percent = (wordLeft - pageLeft) * 100
							/ previousWord.page.pageBounds.width;

					if (percent > 5) {
						return previousWord.page;
					}
				}

				return result;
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
				final Page result = loadJuz(resources, i + 1)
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
		final int fromSura = range[0];
		final int fromAyah = range[1];
		final int toSura = range[2];
		final int toAyah = range[3];

		// Packs sura and ayah into one comparable int: sura 18, ayah 10 gives 18000010. Ordering
		// holds while ayah stays below 1000000 and sura below 2147.
		final int position = sura * 1000000 + ayah;
		final int lower = fromSura * 1000000 + fromAyah;
		final int upper = toSura * 1000000 + toAyah;

		return position >= lower && position <= upper;
	}

	/**
	 * Takes the pair returned by findLocation; section is 1-based.
	 */
	public final int[] getRange(final int part, final int section) {
		return sectionRanges[part][section - 1];
	}
}
