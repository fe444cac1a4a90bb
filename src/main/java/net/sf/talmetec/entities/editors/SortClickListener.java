package net.sf.talmetec.entities.editors;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import net.sf.quabetra.DrawableRes;
import net.sf.talmetec.adapters.CrudItemCursorAdapter;
import net.sf.talmetec.entities.Column;

/**
 * Each header tap cycles that column's sort: none, then ascending, then descending, then none
 * again. It then requeries and updates the arrow.
 */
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
    public void onClick(final View argView) {
        Drawable top;
        CrudItemCursorAdapter adapter = this.adapter;
        Column property = this.property;
        // A missing entry means the column is unsorted. true means ascending and false means
        // descending.
        Boolean sortASC = (Boolean) adapter.sortOrder.get(property);
        Boolean newState;
        if (sortASC == null) {
            adapter.sortOrder.put(property, true);
            newState = true;
        } else if (Boolean.TRUE.equals(sortASC)) {
            adapter.sortOrder.remove(property);
            adapter.sortOrder.put(property, false);
            newState = false;
        } else {
            adapter.sortOrder.remove(property);
            newState = null;
        }
        adapter.requery();
        // A null drawable clears the arrow. setCompoundDrawables uses the bounds as given, so each
        // icon gets explicit iconSize bounds.
        top = null;
        if (newState != null) {
            if (newState) {
                top = context.getResources().getDrawable(DrawableRes.sort_asc);
                top.setBounds(0, 0, iconSize, iconSize);
            } else {
                top = context.getResources().getDrawable(DrawableRes
                        .sort_desc);
                top.setBounds(0, 0, iconSize, iconSize);
            }
        }
        label.setCompoundDrawables(top, null, null, null);
    }
}
