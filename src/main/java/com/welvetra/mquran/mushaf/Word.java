package com.welvetra.mquran.mushaf;

import com.welvetra.mquran.model.Tag;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

@SuppressWarnings("serial")
public final class Word implements Serializable, Comparable {

	public Integer ayah = 0;
	public Integer sura = 0;

	public Page page;
	public int lineNumber;
	public int kind;
	public int left;
	public int top;

	public Collection notes;

	public transient Set tagSet;
	public transient Collection tagCollection;
	public transient Tag tag;

	/**
	 * Transient; loadJuz rebuilds both links after reading a juz.
	 */
	public transient Word previous;
	public transient Word next;

	@Override
	public final int compareTo(Object o) {
		final Word other = (Word) o;

		// First compare on the order and then on x position.
		final int result = Integer.valueOf(lineNumber).compareTo(other.lineNumber);
		if (result == 0) {
			// The x position is compared in reverse.
			return Integer.valueOf(other.left).compareTo(left);
		} else {
			// Otherwise return this.
			return result;
		}
	}

	@Override
	public final String toString() {
		return "SEP:" + page + " " + sura + "/" + ayah;

	}

}
