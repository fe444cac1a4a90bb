/*
 * A list adapter over ListItem rows that can narrow them by title through ItemFilter and can tint
 * row backgrounds. The constructor sets each initial item's adapter back-reference. Count, item
 * and id lookups all go through getVisibleItems. It returns the filtered list once the filter has
 * published one, and the full list before that. addItems appends to the full list only and sets no
 * back-reference.
 */
package net.sf.talmetec.gui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ItemAdapter extends BaseAdapter implements Filterable {
    /**
     * The constructor keeps the caller's list itself, so changes made through either reference are
     * shared.
     */
    public final ArrayList items;
    public final Context context;
    /**
     * This stays null until ItemFilter publishes results. It is package-private so the filter can
     * set it.
     */
    ArrayList filteredItems;

    private Filter itemFilter = new ItemFilter(this);

    public ItemAdapter(final Context context, final ArrayList items) {
        this.items = items;
        this.context = context;

        final Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            // Every element must be a ListItem, or this cast throws ClassCastException.
            final ListItem currentItem = (ListItem) iterator.next();

            currentItem.adapter = this;
        }
    }

    public final ArrayList getVisibleItems() {
        return filteredItems == null ? items : filteredItems;
    }

    @Override
    public int getCount() {
        return getVisibleItems().size();
    }

    @Override
    public Object getItem(final int position) {
        return getVisibleItems().get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is the row's ListItem type, so rows of the same type share one id. A null entry
        // yields -1.
        return getVisibleItems().get(position) == null ? -1 : (((ListItem) getVisibleItems().get(position)).data.type);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void applyBackground(final int color, final View convertView, final int res) {
        // mutate() gives this drawable its own state, so the colour filter below does not tint
        // other users of the same resource.
        final Drawable drawable = context.getResources().getDrawable(res).mutate();

        if (color != 0) {
            int transparentColor;

            // Lower the alpha of the tint colour. The comparisons are unsigned, so a colour whose
            // alpha is below 0x80 (a positive int) is kept as it is.
            if ((color & 0xFFFFFFFFL) > 0xFF000000L)
                transparentColor = color - 0x44000000;
            else if ((color & 0xFFFFFFFFL) > 0xEE000000L)
                transparentColor = color - 0x33000000;
            else if ((color & 0xFFFFFFFFL) > 0xDD000000L)
                transparentColor = color - 0x22000000;
            else if ((color & 0xFFFFFFFFL) > 0xCC000000L)
                transparentColor = color - 0x11000000;
            else
                transparentColor = color;

            // For example, opaque red 0xFFFF0000 passes the first test and becomes 0xBBFF0000,
            // which is painted over the drawable's own pixels. A colour of 0 instead clears any
            // tint.
            drawable.setColorFilter(transparentColor, PorterDuff.Mode.SRC_ATOP);
        } else
            drawable.setColorFilter(null);

        // setBackground exists only from API 16, so older platforms use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            convertView.setBackgroundDrawable(drawable);
        else
            convertView.setBackground(drawable);
    }

    public final void addItems(final ArrayList items) {
        this.items.addAll(items);
    }

    @Override
    public Filter getFilter() {
        return this.itemFilter;
    }
}
