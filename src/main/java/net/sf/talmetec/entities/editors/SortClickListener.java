/*
 * Cycles the sort of one column on each tap of its header label, requeries the adapter and shows
 * the matching arrow beside the label.
 */
package net.sf.talmetec.entities.editors;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import net.sf.quabetra.DrawableRes;
import net.sf.talmetec.adapters.CrudItemCursorAdapter;
import net.sf.talmetec.entities.Column;

final class SortClickListener implements View.OnClickListener {
    final CrudItemCursorAdapter adapter;
    final Column property;
    final Context context;
    final int iconSize;
    final TextView label;

    SortClickListener(final CrudItemCursorAdapter adapter, final Column property, final Context
            context, final int iconSize, final TextView label) {
        this.adapter = adapter;
        this.property = property;
        this.context = context;
        this.iconSize = iconSize;
        this.label = label;
    }

    @Override
    public void onClick(final View view) {
        Drawable arrow;
        // A missing entry means the column is unsorted; the cycle runs unsorted, then ascending,
        // then descending, then back to unsorted.
        Boolean ascending = (Boolean) adapter.sortOrder.get(property);
        Boolean newState;
        if (ascending == null) {
            adapter.sortOrder.put(property, true);
            newState = true;
        } else if (Boolean.TRUE.equals(ascending)) {
            adapter.sortOrder.remove(property);
            adapter.sortOrder.put(property, false);
            newState = false;
        } else {
            adapter.sortOrder.remove(property);
            newState = null;
        }
        // The adapter is requeried so the new order takes effect at once.
        adapter.requery();
        arrow = null;
        if (newState != null) {
            if (newState) {
                arrow = context.getResources().getDrawable(DrawableRes.sort_asc);
                // setCompoundDrawables uses the drawable's bounds as they are, so they are set
                // here to the 8dp icon size worked out for the header.
                arrow.setBounds(0, 0, iconSize, iconSize);
            } else {
                arrow = context.getResources().getDrawable(DrawableRes
                        .sort_desc);
                arrow.setBounds(0, 0, iconSize, iconSize);
            }
        }
        // A null arrow clears any previous arrow when the column returns to unsorted.
        label.setCompoundDrawables(arrow, null, null, null);
    }
}
