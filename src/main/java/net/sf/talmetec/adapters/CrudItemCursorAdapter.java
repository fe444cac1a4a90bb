/*
 * Shows the rows of a CrudItem query in a RecyclerView and rebuilds that query on demand.
 * buildQuery turns a prototype item, an ordered sort map and a filter text into a CrudQuery, fills
 * its orderBy and where clauses, and hands it to the Finder registered for the item's class to get
 * a cursor. The base CursorRecyclerAdapter positions that cursor for each row; bindViewHolder then
 * builds a fresh item of the prototype's class from the row and lets ItemViewBuilder fill the row
 * view. requery and CrudItemFilter both rerun buildQuery with the current sortOrder and filterText
 * and swap the result in through changeCursor. Row clicks reach the subclass through display.
 */
package net.sf.talmetec.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.sf.quabetra.LayoutIds;
import net.sf.quabetra.SparseArrayIterator;
import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.CrudQuery;
import net.sf.talmetec.entities.CursorReader;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.entities.Finder;
import net.sf.talmetec.entities.editors.ItemViewBuilder;

public abstract class CrudItemCursorAdapter extends CursorRecyclerAdapter
                                            implements Filterable {
  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  /**
   * Creates cursor recycler adapter.
   */
  public CrudItemCursorAdapter(Context context, CrudItem referenceItem) {
    // buildQuery is static and runs before this object's fields are set, so the first cursor is
    // unsorted and unfiltered; the id column name lets the base class supply stable item ids.
    super(context, buildQuery(referenceItem, null, null),
          referenceItem.idProperty.columnName);
    this.context = context;
    this.prototype = referenceItem;
  }

  //----------------------------------------------------------------------------
  // onCreateViewHolder
  //----------------------------------------------------------------------------
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false because RecyclerView attaches row views itself; the parent is passed
    // only so the layout's params are resolved against it.
    View itemView = inflater.inflate(LayoutIds.listconversation_item_layout, parent, false);
    return new CrudItemViewHolder(this, inflater, itemView);
  }

  //----------------------------------------------------------------------------
  // bindViewHolder
  //----------------------------------------------------------------------------
  @Override
  public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
    CrudItemViewHolder holder = (CrudItemViewHolder) viewHolder;
    // A new item is built on every bind, and the holder keeps it so a later click passes this
    // row's item, not a recycled row's, to display.
    CrudItem item = createItem(cursor);
    holder.item = item;
    ItemViewBuilder.populateItemView(holder.adapter.context,
      holder.inflater, holder.itemView, item, false, null);
  }

  //----------------------------------------------------------------------------
  // display
  //----------------------------------------------------------------------------
  /**
   * displays item.
   * @param item item
   */
  public abstract void display(CrudItem item);

  //----------------------------------------------------------------------------
  // buildQuery
  //----------------------------------------------------------------------------
  /**
   * returns cursor fetched for this item.<br>
   * adds "where" and "orderBy" clauses on top of the default query.
   * @param item item
   * @param sortOrder sort order
   * @param filterText filter text
   * @return cursor
   */
  public static Cursor buildQuery(CrudItem item, LinkedHashMap sortOrder,
                                  CharSequence filterText) {
    CrudQuery query = CrudQuery.forItem(item);
    if (sortOrder != null) {
      StringBuilder clause = new StringBuilder();
      // Entries are read in insertion order, so the first key is the primary sort. Example: name
      // mapped to TRUE, then date mapped to FALSE, gives name  ASC ,date  DESC; any value other
      // than Boolean.TRUE, null included, sorts descending.
      for (Map.Entry entry : (Set<Map.Entry>) sortOrder.entrySet()) {
        Column column = (Column) entry.getKey();
        if (clause.length() > 0) {
          clause.append(",");
        }
        clause.append(column.columnName);
        clause.append(" ");
        if (Boolean.TRUE.equals(entry.getValue())) {
          clause.append(" ASC ");
        } else {
          clause.append(" DESC ");
        }
      }
      // An empty map leaves whatever orderBy CrudQuery.forItem set.
      if (clause.length() > 0) {
        query.orderBy = clause.toString();
      }
    }
    if (filterText != null && filterText.length() > 0) {
      // query filter
      StringBuilder clause = new StringBuilder();
      // quotes are doubled so the text stays inside the SQL string literal
      String escapedText = filterText.toString().replace("'", "''");
      // first iteration considers filter-marked columns
      boolean found = false;
      // Columns without attributes are skipped in this pass. Example: filter ab with searchable
      // columns title and body yields title LIKE '%ab%' OR body LIKE '%ab%'.
      for (Column column : (Iterable<Column>) SparseArrayIterator.wrap(item.properties)) {
        if (column.getAttributes() == null) {
          continue;
        }
        if (column.getAttributes().searchable) {
          found = true;
        } else {
          continue;
        }
        if (clause.length() > 0) {
          clause.append(" OR ");
        }
        clause.append(column.columnName + " LIKE '%" + escapedText + "%'");
      }
      // iterates over all columns if previous attempt was unsuccessful
      if (!found) {
        // This fallback takes every column, including those without attributes.
        for (Column column : (Iterable<Column>) SparseArrayIterator.wrap(item.properties)) {
          if (clause.length() > 0) {
            clause.append(" OR ");
          }
          clause.append(column.columnName + " LIKE '%" + escapedText + "%'");
        }
      }
      // With no properties at all the clause stays empty and the default where is kept.
      if (clause.length() > 0) {
        query.where = clause.toString();
      }
    }
    // The finder is chosen by the runtime class of query.item, so a class with no registered
    // Finder makes this throw IllegalArgumentException.
    Finder finder = (Finder) EntityManager.getInstance().finders.get(query.item.getClass());
    if (finder == null) {
      throw new IllegalArgumentException(
              "Finder not defined for " + query.item.getClass());
    }
    return finder.queryCursor(query);
  }

  //----------------------------------------------------------------------------
  // createItem
  //----------------------------------------------------------------------------
  final CrudItem createItem(Cursor cursor) {
    try {
      // newInstance needs an accessible no-argument constructor on the prototype's class; that
      // failure and any from CursorReader are rethrown as RuntimeException.
      CrudItem item = (CrudItem) prototype.getClass().newInstance();
      CursorReader.readCursor(item, cursor);
      return item;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  //----------------------------------------------------------------------------
  // getFilter
  //----------------------------------------------------------------------------
  @Override
  public Filter getFilter() {
    // Created on first request and reused afterwards, so every caller shares one filter.
    if (filter == null) {
      filter = new CrudItemFilter(this);
    }
    return filter;
  }

  //----------------------------------------------------------------------------
  // requery
  //----------------------------------------------------------------------------
  /**
   * refreshes adapter, takes into account {@link #sortOrder} and {@link #filterText}.
   */
  public final void requery() {
    // changeCursor closes the cursor being replaced.
    changeCursor(buildQuery(prototype, sortOrder, filterText));
    notifyDataSetChanged();
  }

  //----------------------------------------------------------------------------
  // Fields
  //----------------------------------------------------------------------------
  /**
   * keys are columns, values are ascending order indicator.
   */
  public final LinkedHashMap sortOrder = new LinkedHashMap();
  /**
   * filter text
   */
  CharSequence filterText;
  /**
   * filter
   */
  private Filter filter;
  /**
   * prototype item
   */
  final CrudItem prototype;
  /**
   * context passed to the constructor
   */
  private final Context context;
}
