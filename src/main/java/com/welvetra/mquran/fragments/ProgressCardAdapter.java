/*
 * Draws each grid card: icon, title, tag names and, on the right, either one pair of progress bars
 * with a read count or four such pairs for the quarters. The right panel is a ViewStub that is
 * inflated on the first bind that needs it. After that the holder keeps the inflated view and
 * drops the stub. Because a stub inflates only once, the two view types keep quarter cards and
 * plain cards on separate recycled views. Tap and long-press listeners come from each ListItem, so
 * the owning fragment decides what they do.
 */
package com.welvetra.mquran.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvetra.mquran2.R;
import com.welvetra.resources.DrawableResources;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

import java.util.ArrayList;

import net.sf.talmetec.gui.ItemAdapter;
import net.sf.talmetec.gui.ListItem;

public final class ProgressCardAdapter extends ItemAdapter {

    public ProgressCardAdapter(Context context, ArrayList<ListItem> items) {
        super(context, items);
    }

    /**
     * A view keeps the panel it inflated first, so items with quarter entries and items without
     * get views of their own.
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 is for items carrying quarter data and 0 for the rest. Both values must stay
        // below getViewTypeCount.
        return ((ListItem) getVisibleItems().get(position)).items != null ? 1 : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of the same type comes back with its holder in the tag, so the lookups
        // below run once per view.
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
        // Positions index the visible, filtered items, not the full list.
        ListItem listItem = (ListItem) getVisibleItems().get(position);
        holder.entry = listItem;
        if (listItem.data.description == null || listItem.data.description.length() <= 0) {
            holder.tags.setText("");
        } else {
            holder.tags.setText(listItem.data.description);
        }
        // The whole card uses the item's secondary listener, while the right panel below uses its
        // main click listener.
        view.setOnClickListener(listItem.data.secondaryClickListener);
        view.setOnLongClickListener(listItem.data.longClickListener);
        // A zero labelResId falls back to the ic_faq drawable.
        int cardIcon = listItem.data.labelResId;
        if (cardIcon == 0) {
            cardIcon = R.drawable.ic_faq;
        }
        holder.icon.setImageResource(cardIcon);
        holder.title.setText(listItem.data.title);
        // an item has progress unless both levels are zero and the read count is missing or "0"
        boolean hasProgress = !(listItem.data.widthWeight == 0.0 && listItem.data.heightWeight == 0.0
                && (listItem.data.subtitle == null || "0".equals(listItem.data.subtitle)));
        // Quarter cards always get the multi-progress panel. Plain cards inflate the single panel
        // only once an item with progress is bound, so a plain view may have no right view at all.
        if (listItem.items != null) {
            if (holder.stub != null) {
                holder.stub.setLayoutResource(LayoutResources.card_grid_right_multiprogress);
                holder.rightView = holder.stub.inflate();
                holder.stub = null;
            }
        } else if (hasProgress && holder.stub != null) {
            holder.stub.setLayoutResource(LayoutResources.card_grid_right_progress);
            holder.rightView = holder.stub.inflate();
            holder.stub = null;
        }
        // A recycled plain view may still hold a panel from an earlier item with progress. When
        // the new item has none, the panel is hidden rather than removed.
        if (holder.rightView != null) {
            if (listItem.items == null) {
                holder.rightView.setOnClickListener(listItem.data.clickListener);
                holder.rightView.setTag(holder);
                if (hasProgress) {
                    holder.rightView.setVisibility(View.VISIBLE);
                    // Levels are truncated to whole steps on the 0–5 bar; e.g. 3.7 shows as 3.
                    setProgressBar(view, ViewIds.progressBar1, (int) listItem.data.widthWeight);
                    setProgressBar(view, ViewIds.progressBar2, (int) listItem.data.heightWeight);
                    ((TextView) view.findViewById(ViewIds.readCount)).setText(listItem.data.subtitle);
                } else {
                    holder.rightView.setVisibility(View.GONE);
                }
            } else {
                // Rows A to D show items[0] to items[3], which are quarters 1 to 4 in the order
                // addItem built them.
                setProgressBar(view, ViewIds.progressBarA1, (int) listItem.items[0].widthWeight);
                setProgressBar(view, ViewIds.progressBarA2, (int) listItem.items[0].heightWeight);
                ((TextView) view.findViewById(ViewIds.readCountA)).setText(listItem.items[0].subtitle);
                applyBackground(listItem.items[0].flags, view.findViewById(ViewIds.layoutProgressA), DrawableResources.cardinner_border_background);
                setProgressBar(view, ViewIds.progressBarB1, (int) listItem.items[1].widthWeight);
                setProgressBar(view, ViewIds.progressBarB2, (int) listItem.items[1].heightWeight);
                ((TextView) view.findViewById(ViewIds.readCountB)).setText(listItem.items[1].subtitle);
                applyBackground(listItem.items[1].flags, view.findViewById(ViewIds.layoutProgressB), DrawableResources.cardinner_border_background);
                setProgressBar(view, ViewIds.progressBarC1, (int) listItem.items[2].widthWeight);
                setProgressBar(view, ViewIds.progressBarC2, (int) listItem.items[2].heightWeight);
                ((TextView) view.findViewById(ViewIds.readCountC)).setText(listItem.items[2].subtitle);
                applyBackground(listItem.items[2].flags, view.findViewById(ViewIds.layoutProgressC), DrawableResources.cardinner_border_background);
                setProgressBar(view, ViewIds.progressBarD1, (int) listItem.items[3].widthWeight);
                setProgressBar(view, ViewIds.progressBarD2, (int) listItem.items[3].heightWeight);
                ((TextView) view.findViewById(ViewIds.readCountD)).setText(listItem.items[3].subtitle);
                applyBackground(listItem.items[3].flags, view.findViewById(ViewIds.layoutProgressD), DrawableResources.cardinner_border_background);
            }
        }
        // The card's own flags, the colour of its first coloured tag, are applied to the whole
        // card along with the card border drawable.
        applyBackground(listItem.data.flags, view, DrawableResources.card_border_background);
        return view;
    }

    private static void setProgressBar(View mainView, int id, int progress) {
        ProgressBar progressBar = (ProgressBar) mainView.findViewById(id);
        // The maximum is set before the progress, so the value is read on a scale of 0 to 5.
        progressBar.setMax(5);
        progressBar.setProgress(progress);
    }
}
