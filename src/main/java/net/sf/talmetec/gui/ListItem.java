/*
 * One adapter row. It wraps an ItemData whose type, title, label, tag and listeners are filled by
 * the constructors and setters, and it keeps a back-reference to its owning adapter.
 */
package net.sf.talmetec.gui;

import android.view.View;

public final class ListItem {
    /**
     * The ItemAdapter constructor sets this for items in the adapter's initial list.
     */
    public ItemAdapter adapter;
    public ItemData[] items;
    /**
     * Each ListItem creates its own ItemData, so rows never share data.
     */
    public ItemData data = new ItemData();

    /**
     * itemType also serves as the adapter's item id.
     */
    public ListItem(final int itemType, final String title, final int labelResId) {
        setType(itemType);

        this.data.title = title;
        this.data.labelResId = labelResId;
    }

    /**
     * Same as the three-argument constructor, but also stores a tag.
     */
    public ListItem(final int itemType, final String title, final int labelResId, final Object tag) {
        setType(itemType);

        this.data.title = title;
        this.data.labelResId = labelResId;
        this.data.tag = tag;
    }

    public final void setClickListener(final View.OnClickListener clickListener) {
        this.data.clickListener = clickListener;
    }

    private void setType(final int type) {
        this.data.type = type;
    }

    public final void setSecondaryClickListener(final View.OnClickListener clickListener) {
        this.data.secondaryClickListener = clickListener;
    }

    public final void setLongClickListener(final View.OnLongClickListener longClickListener) {
        this.data.longClickListener = longClickListener;
    }

    public final void setTag(final Object tag) {
        this.data.tag = tag;
    }
}
