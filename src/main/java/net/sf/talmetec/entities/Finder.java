/*
 * Declares persistence for one entity type: counting, finding, deleting, persisting and opening
 * cursors, keyed by the class that getEntityType returns.
 */
package net.sf.talmetec.entities;

import android.database.Cursor;

import java.util.Collection;

public interface Finder {
	public int countOf(Object item);
	
	public Collection findAll(Object o);

	/**
	 * Return the items matching the query.
	 */
	public Collection findByQuery(CrudQuery q);

	void delete(Object o, boolean all);

	void persist(Object o, boolean all);

	public Cursor openCursor(Object item);
	
	Cursor queryCursor(CrudQuery crudQuery);
	
	public Class getEntityType();
}
