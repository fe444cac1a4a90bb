/*
 * Adapts a Cursor to RecyclerView: row count, stable ids and binding all come from the current
 * cursor, which subclasses receive already moved to the row being bound. The adapter owns its
 * cursor; changeCursor moves the observer to the new one and closes the old. dataValid, set here
 * and by CursorDataSetObserver, gates counting, ids and binding.
 */
package net.sf.talmetec.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;

public abstract class CursorRecyclerAdapter extends RecyclerView.Adapter {
  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public CursorRecyclerAdapter(Context context, Cursor cursor, String idColumnName) {
    this.idColumnName = idColumnName;
    this.context = context;
    this.cursor = cursor;
    this.dataValid = cursor != null;
    // getColumnIndex yields -1 for a missing column, whereas changeCursor uses
    // getColumnIndexOrThrow and fails at once.
    this.idColumnIndex = dataValid? this.cursor.getColumnIndex(idColumnName) : -1;
    this.dataSetObserver = new CursorDataSetObserver(this);
    if (this.cursor != null) {
      this.cursor.registerDataSetObserver(dataSetObserver);
    }
    // Stable ids are switched on in the constructor, before any RecyclerView registers as
    // observer, which RecyclerView.Adapter requires.
    super.setHasStableIds(true);
  }

  //----------------------------------------------------------------------------
  // onBindViewHolder
  //----------------------------------------------------------------------------
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (!dataValid) {
      throw new IllegalStateException("this should only be called when the cursor is valid");
    }
    // moveToPosition returns false for a position outside 0 to count minus 1.
    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException("couldn't move cursor to position " + position);
    }
    bindViewHolder(holder, cursor);
  }
  /**
   * binding viewHolder to cursor.
   * @param viewHolder viewHolder holding a view used to display cursor's data.
   * @param cursor cursor positioned on the item to bind.
   */
  public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor);

  //----------------------------------------------------------------------------
  // getItemCount
  //----------------------------------------------------------------------------
  @Override
  public final int getItemCount() {
    return dataValid && cursor != null? cursor.getCount() : 0;
  }

  //----------------------------------------------------------------------------
  // getItemId
  //----------------------------------------------------------------------------
  @Override
  public final long getItemId(int position) {
    // This moves the shared cursor as a side effect, which is why onBindViewHolder moves it again
    // before every bind; a row that cannot be reached gets id 0.
    return dataValid && cursor != null && cursor.moveToPosition(position)
         ? cursor.getLong(idColumnIndex) : 0;
  }

  //----------------------------------------------------------------------------
  // setHasStableIds
  //----------------------------------------------------------------------------
  @Override
  public final void setHasStableIds(boolean hasStableIds) {
    // The argument is ignored so no caller can turn stable ids off.
    super.setHasStableIds(true);
  }

  //----------------------------------------------------------------------------
  // changeCursor
  //----------------------------------------------------------------------------
  public final void changeCursor(Cursor cursor) {
    Cursor old = null;
    // Passing the current cursor again changes nothing and closes nothing.
    if (cursor != this.cursor) {
      old = this.cursor;
      if (old != null && dataSetObserver != null) {
        old.unregisterDataSetObserver(dataSetObserver);
      }
      this.cursor = cursor;
      if (this.cursor != null) {
        if (dataSetObserver != null) {
          this.cursor.registerDataSetObserver(dataSetObserver);
        }
        idColumnIndex = cursor.getColumnIndexOrThrow(idColumnName);
        dataValid = true;
        notifyDataSetChanged();
      } else {
        idColumnIndex = -1;
        dataValid = false;
        notifyDataSetChanged();
      }
    }
    if (old != null) {
      // The old cursor is closed only after the new one is installed, so the adapter never holds a
      // closed cursor; passing null closes the current cursor and empties the list.
      old.close();
    }
  }
  
  //----------------------------------------------------------------------------
  // Fields
  //----------------------------------------------------------------------------
  private final String idColumnName;
  private int idColumnIndex;
  private Context context;
  private DataSetObserver dataSetObserver;
  /**
   * Public because CrudItemIterator reads it directly.
   */
  public Cursor cursor;
  boolean dataValid;
}
