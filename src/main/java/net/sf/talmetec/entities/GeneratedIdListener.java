/*
 * An insert callback that writes the generated row id into the item's id column, but only while
 * that id is still null, so an id that is already set is kept.
 */
package net.sf.talmetec.entities;

import net.sf.talmetec.database.InsertCallback;

final class GeneratedIdListener implements InsertCallback {
	GeneratedIdListener(CrudItemDao dao, CrudItem item) {
		this.dao = dao;
		this.item = item;
	}

	private final CrudItemDao dao;
	private final CrudItem item;

	@Override
	public void onInserted(long generatedId) {
		if (item.idProperty.value == null) {
			item.idProperty.setValue(generatedId);
		}
	}
}
