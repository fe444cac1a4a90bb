/*
 * A case-insensitive substring filter on item titles. It scans the adapter's full list and hands
 * the matches back to the adapter, which then refreshes.
 */
package net.sf.talmetec.gui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class ItemFilter extends Filter {
    final ItemAdapter adapter;

    ItemFilter(final ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final Filter.FilterResults performFiltering(final CharSequence constraint) {
        // An empty constraint keeps every item, because any title contains the empty string.
        final String filterString = constraint.toString().toLowerCase();
        final FilterResults results = new FilterResults();

        // The filter always scans the full list rather than the last result, so widening a search
        // brings items back.
        final List originalList = adapter.items;
        final int count = originalList.size();

        final ArrayList filteredItems = new ArrayList(count);
        ListItem current;
        boolean matches;

        for (int i = 0; i < count; i++) {
            current = (ListItem) originalList.get(i);
            // Every item needs a non-null title here.
            matches = current.data.title.toLowerCase().contains(filterString.toLowerCase());

            if (matches)
                filteredItems.add(current);
        }

        results.values = filteredItems;
        results.count = filteredItems.size();

        return results;
    }

    @Override
    protected final void publishResults(@SuppressWarnings("unused") final CharSequence constraint, final Filter.FilterResults results) {
        // This runs on the UI thread. From now on, getVisibleItems serves this list.
        adapter.filteredItems = (ArrayList) results.values;

        adapter.notifyDataSetChanged();
    }
}
