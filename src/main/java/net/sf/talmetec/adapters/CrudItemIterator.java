/*
 * Walks the adapter's cursor row by row and returns a new CrudItem for each, built by the
 * adapter's createItem. The row count is read once at construction, while next reads
 * adapter.cursor afresh on each call, so the iterator matches the adapter only as long as its
 * cursor is not replaced.
 */
package net.sf.talmetec.adapters;

import android.database.Cursor;

import java.util.Iterator;

import net.sf.talmetec.entities.CrudItem;

/**
 * iterates over the adapter's items, constructs items on demand.
 */
public final class CrudItemIterator implements Iterator {
  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  /**
   * concrete implementation of an iterator.
   * @param adapter adapter
   */
  public CrudItemIterator(CrudItemCursorAdapter adapter) {
    this.adapter = adapter;
    this.position = 0;
    // getItemCount gives 0 when the adapter has no valid cursor, so hasNext is then false from the
    // start.
    this.count = adapter.getItemCount();
  }

  //----------------------------------------------------------------------------
  // next
  //----------------------------------------------------------------------------
  @Override
  public Object next() {
    Cursor cursor = adapter.cursor;
    // Moving explicitly makes the result independent of where binding or getItemId last left the
    // shared cursor.
    cursor.moveToPosition(position);
    CrudItem item = adapter.createItem(cursor);
    position++;
    return item;
  }

  //----------------------------------------------------------------------------
  // hasNext
  //----------------------------------------------------------------------------
  @Override
  public boolean hasNext() {
    return position < count;
  }

  //----------------------------------------------------------------------------
  // remove
  //----------------------------------------------------------------------------
  @Override
  public void remove() {
    throw new RuntimeException("Not implemented");
  }

  //----------------------------------------------------------------------------
  // Fields
  //----------------------------------------------------------------------------
  final CrudItemCursorAdapter adapter;
  private int position;
  private int count;
}
