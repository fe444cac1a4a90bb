/*
 * Draws cards in the same grid layout as ProgressCardAdapter, but with a sample panel on the right
 * instead of progress bars. It hides the icon or title when the item has none and inflates the
 * panel's stub on the first bind of each view. The panel is shown only when the item's data has a
 * tag. As in the other adapter, the card's tap and long press use the item's secondary and
 * long-click listeners, while the panel uses its main click listener.
 */
package com.welvetra.mquran.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvetra.resources.DrawableResources;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

import java.util.ArrayList;

import net.sf.talmetec.gui.ItemAdapter;
import net.sf.talmetec.gui.ListItem;

public final class SampleCardAdapter extends ItemAdapter {

    public SampleCardAdapter(Context context, ArrayList<ListItem> items) {
        super(context, items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutResources.card_grid_icon_layout, parent, false);
        }
        CardViewHolder holder = (CardViewHolder) view.getTag();
        if (holder == null) {
            holder = new CardViewHolder();
            view.setTag(holder);
            holder.icon = (ImageView) view.findViewById(ViewIds.choiceIcon);
            holder.title = (TextView) view.findViewById(ViewIds.choiceTitle);
            holder.tags = (TextView) view.findViewById(ViewIds.choiceTags);
            holder.stub = (ViewStub) view.findViewById(ViewIds.card_grid_right_stub);
        }
        ListItem listItem = (ListItem) getVisibleItems().get(position);
        holder.entry = listItem;
        if (listItem.data.description == null || listItem.data.description.length() <= 0) {
            holder.tags.setText("");
        } else {
            holder.tags.setText(listItem.data.description);
        }
        view.setOnClickListener(listItem.data.secondaryClickListener);
        view.setOnLongClickListener(listItem.data.longClickListener);
        int cardIcon = listItem.data.labelResId;
        // A zero labelResId hides the icon instead of showing a fallback drawable.
        if (cardIcon == 0) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(cardIcon);
        }
        // An empty title is set to GONE so it takes no space in the card.
        if (listItem.data.title.length() > 0) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(listItem.data.title);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        // With a single view type, every view inflates the sample panel on its first bind, so
        // rightView is set from then on.
        if (holder.stub != null) {
            holder.stub.setLayoutResource(LayoutResources.card_grid_right_sample);
            holder.rightView = holder.stub.inflate();
            holder.stub = null;
            holder.rightView.setTag(holder);
        }
        // Visibility is reset on each bind because a recycled view keeps the state left by its
        // previous item.
        if (holder.entry.data.tag != null) {
            holder.rightView.setVisibility(View.VISIBLE);
        } else {
            holder.rightView.setVisibility(View.GONE);
        }
        holder.rightView.setOnClickListener(listItem.data.clickListener);
        applyBackground(listItem.data.flags, view, DrawableResources.card_border_background);
        return view;
    }
}
