/*
 * Holds one row view and the item last bound to it, and passes that item to the adapter's display
 * method when the row is clicked.
 */
package net.sf.talmetec.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import net.sf.talmetec.entities.CrudItem;

public final class CrudItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  //----------------------------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------------------------
  public CrudItemViewHolder(CrudItemCursorAdapter adapter,
                            LayoutInflater inflater,
                            View itemView) {
    super(itemView);
    this.adapter = adapter;
    this.inflater = inflater;
    // The listener is set once per holder; rebinding only replaces item, so a click reports the
    // most recent binding.
    itemView.setOnClickListener(this);
  }

  //----------------------------------------------------------------------------------------------
  // onClick
  //----------------------------------------------------------------------------------------------
  @Override
  public void onClick(View v) {
    adapter.display(item);
  }
  //----------------------------------------------------------------------------------------------
  // Fields
  //----------------------------------------------------------------------------------------------
  CrudItem item;
  final CrudItemCursorAdapter adapter;
  /**
   * Kept so each bind can hand it to ItemViewBuilder.populateItemView.
   */
  LayoutInflater inflater;
}
