/*
 * A LinkedHashMap that evicts its least recently used entry to keep at most three.
 */
package com.welvetra.mquran.mushaf;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JuzLruCache extends LinkedHashMap {

	private final int maxSize = 3;

	public JuzLruCache() {
		// Access order, so get() refreshes an entry; at most 3 juz' stay cached.
		super(4, 1, true);
	}

	@Override
	protected final boolean removeEldestEntry(Map.Entry eldest) {
		// Checked after each put: the fourth entry makes size() 4, so the entry accessed longest
		// ago is dropped.
		return size() > maxSize;
	}
}
