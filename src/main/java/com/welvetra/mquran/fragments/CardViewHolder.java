/*
 * Holds one card's views and its bound item. The adapters keep it in the card view's tag, and
 * rightView stays null until the right-side stub is inflated.
 */
package com.welvetra.mquran.fragments;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import net.sf.talmetec.gui.ListItem;

public final class CardViewHolder {
    public ImageView icon;
    public TextView tags;
    public TextView title;
    public ListItem entry;
    public ViewStub stub;
    public View rightView;
    public CardViewHolder() {
        this.rightView = null;
    }
}
