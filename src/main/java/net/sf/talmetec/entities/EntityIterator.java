/*
 * Walks an open Cursor row by row, building a new entityClass instance for each position and
 * filling it through CursorReader. The cursor is never closed here; the caller that opened it
 * closes it.
 */
package net.sf.talmetec.entities;

import android.database.Cursor;

import java.util.Iterator;

final class EntityIterator implements Iterator {
	final EntityManager entityManager;

	final int size;

	final Cursor cursor;

	final Class entityClass;

	private int position;

	private int currentSize;

	EntityIterator(EntityManager entityManager, int size, Cursor cursor, Class entityClass) {
		this.entityManager = entityManager;
		this.size = size;
		this.cursor = cursor;
		this.entityClass = entityClass;
		this.position = 0;
		currentSize = size;
	}

	

	
	public final boolean hasNext() {
		return position < currentSize;
	}

	/**
	 * Moves the cursor to the current position before reading; failures from reflection or from
	 * reading are wrapped in RuntimeException.
	 */
	public final Object next() {
		cursor.moveToPosition(position);
		position++;
		try {
            CrudItem entity = (CrudItem)entityClass.newInstance();

            CursorReader.readCursor(entity, cursor);
            return entity;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public final void remove() {
		throw new RuntimeException("Not implemented");
	}
}
