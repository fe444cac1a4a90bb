/*
 * A plain mutable holder for one list entry's texts, label resource, flags, type, tag, size
 * weights and click handlers.
 */
package net.sf.talmetec.gui;

import android.view.View;

public final class ItemData {
    public String title;
    public String subtitle;
    public String description;
    public int labelResId;
    public int flags;
    public int type;
    public Object tag;
    public float widthWeight;
    public float heightWeight;
    public View.OnClickListener clickListener;
    public View.OnClickListener secondaryClickListener;
    public View.OnLongClickListener longClickListener;
}
