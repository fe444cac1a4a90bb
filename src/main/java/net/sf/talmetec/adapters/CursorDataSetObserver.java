/*
 * Mirrors the state of the adapter's cursor into its dataValid flag and asks the RecyclerView to
 * refresh whenever the cursor reports a change or invalidation; CursorRecyclerAdapter registers
 * and unregisters it as cursors are swapped.
 */
package net.sf.talmetec.adapters;

import android.database.DataSetObserver;

/**
 * Observes data set changes in the cursor.
 */
final class CursorDataSetObserver extends DataSetObserver {
  //----------------------------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------------------------
  CursorDataSetObserver(CursorRecyclerAdapter adapter) {
    this.adapter = adapter;
  }
  //----------------------------------------------------------------------------------------------
  // onChanged
  //----------------------------------------------------------------------------------------------
  @Override
  public void onChanged() {
    super.onChanged();
    // A cursor that recovers from invalidation makes its rows countable and bindable again.
    adapter.dataValid = true;
    adapter.notifyDataSetChanged();
  }

  //----------------------------------------------------------------------------------------------
  // onInvalidated
  //----------------------------------------------------------------------------------------------
  @Override
  public void onInvalidated() {
    super.onInvalidated();
    // With dataValid false, getItemCount reports 0 and onBindViewHolder would throw, so the
    // refresh shows an empty list.
    adapter.dataValid = false;
    adapter.notifyDataSetChanged();
  }

  //----------------------------------------------------------------------------------------------
  // Fields
  //----------------------------------------------------------------------------------------------
  final CursorRecyclerAdapter adapter;
}
