/*
 * Runs adapter searches through Android's Filter: performFiltering, which Filter calls on a worker
 * thread, records the constraint in the adapter and builds a new cursor with the current sort
 * order, and publishResults, called on the UI thread, installs that cursor and refreshes the list.
 */
package net.sf.talmetec.adapters;

import android.database.Cursor;
import android.widget.Filter;

/**
 * Custom filter used with {@link CrudItemCursorAdapter}
 */
final class CrudItemFilter extends Filter {
  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  CrudItemFilter(CrudItemCursorAdapter adapter) {
    this.adapter = adapter;
  }

  //----------------------------------------------------------------------------
  // performFiltering -- background thread
  //----------------------------------------------------------------------------
  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    FilterResults results = new FilterResults();
    // Stored before querying so a later requery keeps applying the same filter; a null or empty
    // constraint leaves the where clause at its default.
    adapter.filterText = constraint;
    results.values = CrudItemCursorAdapter.buildQuery(adapter.prototype,
      adapter.sortOrder, adapter.filterText);
    return results;
  }

  //----------------------------------------------------------------------------
  // publishResults
  //----------------------------------------------------------------------------
  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    Cursor cursor = (Cursor) results.values;
    // Swapping here rather than in performFiltering keeps cursor changes and view updates on the
    // UI thread; the previous cursor is closed by changeCursor.
    adapter.changeCursor(cursor);
    adapter.notifyDataSetChanged();
  }

  //----------------------------------------------------------------------------
  // Fields
  //----------------------------------------------------------------------------
  final CrudItemCursorAdapter adapter;
}
