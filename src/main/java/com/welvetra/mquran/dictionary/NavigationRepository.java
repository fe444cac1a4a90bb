/*
 * Reads and writes navigation entries and their links through the shared EntityManager. loadEntry
 * fetches an entry by id, then fills its links list from the NavigationEntryLinks rows that carry
 * the same entryId. insertDefaultEntry and saveLink write an entry and then a link row keyed by
 * that entry's id.
 */
package com.welvetra.mquran.dictionary;

import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.NavigationEntry;
import com.welvetra.mquran.model.NavigationEntryLinks;

import java.util.Collection;

import net.sf.talmetec.entities.EntityManager;

public final class NavigationRepository {
	private static NavigationRepository instance;

	public static NavigationRepository getInstance() {
		if (instance == null) {
			instance = new NavigationRepository();
		}

		return instance;
	}

	public static NavigationEntry loadEntry(long id) {
		NavigationEntry entry = new NavigationEntry();
		entry.entryId.setValue(Long.valueOf(id));

		// Passes the entry with only entryId set to findAll; an empty result returns null, and
		// with several results only the first from the iterator is used.
		Collection values = EntityManager.getInstance().findAll(entry);
		if (values.size() == 0) {
			return null;
		} else {

			entry = (NavigationEntry) values.iterator().next();
			NavigationEntryLinks links = new NavigationEntryLinks();
			links.entryId.setValue(Long.valueOf(id));

			Collection all = EntityManager.getInstance().findAll(links);
			for (final NavigationEntryLinks entryLinks : (Collection<NavigationEntryLinks>) all) {
				final Link link = entryLinks.link.value;
				entry.links.add(link);
			}
		}

		return entry;
	}

	public static void insertDefaultEntry(long contextId) {
		// The entry id is fixed at 3, so every call saves an entry with that id for whatever
		// contextId is given.
		final NavigationEntry entry = new NavigationEntry(
				Long.valueOf(3L), Long.valueOf(contextId),
				"Al Kahaf", "");
		EntityManager.getInstance().save(entry, false);

		// Save a default link.
		saveLink(entry,
				Link.newPhraseRange(18, 1, 18, 110));
	}

	/**
	 * Copies the entry's id into the link row, so the entry's entryId must be set before this is
	 * called.
	 */
	static void saveLink(NavigationEntry entry, Link link) {
		NavigationEntryLinks links = new NavigationEntryLinks();
		links.link.setValue(link);
		links.entryId.setValue(entry.entryId.value);

		EntityManager.getInstance().save(links, false);
	}
}
