/*
 * Shows reading units as a grid of cards, one per part, quarter, chapter or custom entry, and
 * opens the one that is picked. newInstance packs the grouping mode, part number and navigation
 * context into the arguments. onCreateView unpacks them, publishes the context on the
 * PlaybackController singleton and has buildItems fill a ProgressCardAdapter. The list starts with
 * a recently-read card, and every other card carries its Link plus read level, learn level, read
 * count and tags from AppPreferences. Clicks come back through onClick or onLongClick into
 * openEntry, and results from started activities rebuild or refresh the list.
 */
package com.welvetra.mquran.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.welvetra.mquran.BookDetailActivity;
import com.welvetra.mquran.PagesActivity;
import com.welvetra.mquran.PartsActivity;
import com.welvetra.mquran.PlaybackController;
import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.model.IconMapper;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.LinkPart;
import com.welvetra.mquran.model.NavigationContext;
import com.welvetra.mquran.model.NavigationEntry;
import com.welvetra.mquran.model.ReferenceType;
import com.welvetra.mquran.model.Tag;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.MenuResources;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

import java.util.ArrayList;
import java.util.Collection;

import net.sf.c.logging.Logger;
import net.sf.talmetec.entities.CrudItemDao;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.entities.ListConversation;
import net.sf.talmetec.entities.editors.ViewMode;
import net.sf.talmetec.gui.ItemAdapter;
import net.sf.talmetec.gui.ItemData;
import net.sf.talmetec.gui.ListItem;

public final class PartFragment extends android.support.v4.app.Fragment implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Comes from the arguments. It supplies the context id for the recent position and for custom
     * entries, and the fallback grouping mode.
     */
    private NavigationContext navContext;
    /**
     * Shared by the side panel of each card and created once per fragment.
     */
    private View.OnClickListener clickListener;
    /**
     * Created in onCreateView, so onActivityResult and filterItems rely on the view having been
     * created first.
     */
    private ItemAdapter adapter;
    /**
     * Chooses which cards buildItems makes and how openEntry routes a normal click.
     */
    private GroupingMode mode;
    /**
     * Part number for the ByQuarter mode; 0 means the quarters of all 30 parts.
     */
    private int specificPart;
    /**
     * First card of the list, kept so onActivityResult can update its position text without a full
     * rebuild.
     */
    private ListItem recentItem;

    public PartFragment() {
        this.clickListener = new PanelClickListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A mode ordinal of -1 comes from newInstance with a null mode and means the grouping mode
        // stored in the navigation context is used. Example: newInstance(null, 0, ctx) stores -1,
        // so mode becomes ctx.mode.value.
        int ordinal = getArguments().getInt("MODE");
        this.navContext = (NavigationContext) getArguments().getParcelable("CONTEXT");
        if (ordinal != -1) {
            this.mode = GroupingMode.values()[ordinal];
        } else {
            this.mode = this.navContext.mode.value;
        }
        this.specificPart = getArguments().getInt("SPECIFIC_PART");

        View rootView = inflater.inflate(LayoutResources.card_fragment_main, container, false);
        // Published before any card can be clicked, so activities started from here share the same
        // context.
        PlaybackController.instance().navigationContext = this.navContext;
        ArrayList<ListItem> items = buildItems(this.specificPart);
        this.adapter = new ProgressCardAdapter(getActivity(), items);

        // If the layout has no grid view, the inflated root is still returned, just without cards.
        GridView gridView = (GridView) rootView.findViewById(ViewIds.bookix_grid_card);
        if (gridView != null) {
            gridView.setAdapter(this.adapter);
        }
        return rootView;
    }

    /**
     * Builds the whole card list from scratch. The recent card is always at index 0, and in
     * ByCustom mode a card with id -1 comes last.
     */
    private ArrayList<ListItem> buildItems(int specificPart) {
        ArrayList<ListItem> items = new ArrayList<>();
        android.support.v4.app.FragmentActivity activity = getActivity();
        NavigationContext nav = this.navContext;
        long contextId = nav.contextId.value.longValue();
        Integer icon = nav.icon.value;
        // The recent card uses the context id as its id and the context's icon. Its title,
        // description and link are set by bindRecentItem.
        ListItem recentItem = new ListItem((int) contextId, "", IconMapper.resolveIcon(icon), activity);
        recentItem.setSecondaryClickListener(this);
        items.add(recentItem);
        this.recentItem = recentItem;
        bindRecentItem(recentItem, activity, nav);
        // The timing covers only the mode-specific cards, not the recent card.
        long start = System.nanoTime();
        switch (this.mode) {
            // Both part modes show the 30 part cards with quarter summaries; they differ only in
            // what a click opens.
            case ByPart:
            case ByPartAndThenByQuarter:
                for (int i = 1; i <= 30; i++) {
                    addItem(items, Link.newPart(i), null, null, true);
                }
                break;
            case ByQuarter:
                // Example: specificPart 0 gives 120 quarter cards (30 × 4), while specificPart 7
                // gives only the four quarters of part 7.
                if (specificPart == 0) {
                    for (int i = 1; i <= 30; i++) {
                        for (int j = 1; j <= 4; j++) {
                            addItem(items, Link.newQuarter(i, j), null, null, false);
                        }
                    }
                    break;
                }
                for (int j = 1; j <= 4; j++) {
                    addItem(items, Link.newQuarter(specificPart, j), null, null, false);
                }
                break;
            case ByChapter:
                for (int i = 1; i <= 114; i++) {
                    addItem(items, Link.newChapter(i), null, null, false);
                }
                break;
            case ByCustom:
                // Loads the stored entries whose contextId matches this context. Each one becomes
                // an area card with its own name and icon instead of the link's defaults.
                long customContextId = this.navContext.contextId.value.longValue();
                NavigationEntry filter = new NavigationEntry();
                filter.contextId.setValue(Long.valueOf(customContextId));
                Collection<NavigationEntry> customList = (Collection<NavigationEntry>) EntityManager.getInstance().findAll(filter);
                for (NavigationEntry entry : customList) {
                    long entryId = entry.entryId.value.longValue();
                    String label = entry.name.value;
                    int entryIcon = IconMapper.resolveIcon(entry.icon.value);
                    addItem(items, Link.newArea((int) entryId), label, Integer.valueOf(entryIcon), false);
                }
                // Trailing card with id -1 and the system manage icon, wired to the same three
                // listeners as the other cards.
                ListItem addCustom = new ListItem(-1, "", android.R.drawable.ic_menu_manage, getActivity());
                addCustom.setSecondaryClickListener(this);
                addCustom.setLongClickListener(this);
                addCustom.setClickListener(this.clickListener);
                items.add(addCustom);
                break;
        }
        // Nanoseconds divided by 1000 twice give milliseconds; e.g. 12,500,000 ns logs as 12ms.
        // The CrudItemDao counters are read through the class and scaled the same way.
        long millis = (System.nanoTime() - start) / 1000 / 1000;
        Logger.debug("PARTFRAG", "Duration " + millis + "ms");
        Logger.debug("PARTFRAG", "- prepare " + (CrudItemDao.buildNanos / 1000 / 1000) + "ms");
        Logger.debug("PARTFRAG", "- query " + (CrudItemDao.queryNanos / 1000 / 1000) + "ms");
        Logger.debug("PARTFRAG", "- build " + (CrudItemDao.readNanos / 1000 / 1000) + "ms");
        return items;
    }

    /**
     * A null label or icon falls back to the link's own label and resource; custom entries pass
     * both in.
     */
    private void addItem(ArrayList<ListItem> items, Link link, String label, Integer iconId, boolean withQuarters) {
        if (label == null) {
            label = link.getLabel();
        }
        if (iconId == null) {
            iconId = link.getRawResourceId(getResources(), getActivity());
        }
        // The card id is the hash of the link's text form, so equal links give equal ids.
        ListItem item = new ListItem(link.asText().hashCode(), label, iconId);
        item.setTag(link);
        item.setSecondaryClickListener(this);
        item.setLongClickListener(this);
        item.setClickListener(this.clickListener);
        // Read level and learn level feed the two progress bars, which ProgressCardAdapter draws
        // on a scale of 0 to 5. The read count is kept as text, for example "3".
        item.data.widthWeight = AppPreferences.getInstance().getItemReadLevel(link);
        item.data.heightWeight = AppPreferences.getInstance().getItemLearnLevel(link);
        item.data.subtitle = "" + AppPreferences.getInstance().getItemReadCount(link);
        // Only the first coloured tag sets the card's flags, while all tag names go into the
        // description line.
        Tag firstColoredTag = AppPreferences.getFirstColoredTag(link);
        if (firstColoredTag != null) {
            item.data.flags = firstColoredTag.color.value;
        }
        item.data.description = AppPreferences.getTagNames(link);
        // Only the part modes pass true, so the link here is a part link. Each of its four
        // quarters gets the same read, learn, count and colour data that a quarter card would.
        if (withQuarters) {
            ItemData[] quarters = new ItemData[4];
            boolean hasQuarters = false;
            for (int i = 1; i <= 4; i++) {
                Link itemLink = Link.newQuarter(((LinkPart) link).number, i);
                ItemData data = new ItemData();
                data.widthWeight = AppPreferences.getInstance().getItemReadLevel(itemLink);
                data.heightWeight = AppPreferences.getInstance().getItemLearnLevel(itemLink);
                data.subtitle = "" + AppPreferences.getInstance().getItemReadCount(itemLink);
                Tag tag = AppPreferences.getFirstColoredTag(itemLink);
                if (tag != null) {
                    data.flags = tag.color.value;
                }
                // quarter details are only shown when at least one quarter has progress or a tag
                if (data.widthWeight > 0.0d || data.heightWeight > 0.0d || (data.subtitle != null && data.subtitle.trim().length() > 0 && !data.subtitle.equals("0")) || tag != null) {
                    hasQuarters = true;
                }
                quarters[i - 1] = data;
            }
            // Example: if all four quarters have levels 0.0, count "0" and no coloured tag, items
            // stays null and the card uses the single progress layout.
            if (hasQuarters) {
                item.items = quarters;
            }
        }
        items.add(item);
    }

    /**
     * The arguments survive fragment re-creation. A null mode is stored as -1, so onCreateView
     * falls back to the context's mode.
     */
    public static PartFragment newInstance(GroupingMode mode, int specificPart, NavigationContext navigationContext) {
        PartFragment fragment = new PartFragment();
        Bundle args = new Bundle(1);
        args.putInt("MODE", mode == null ? -1 : mode.ordinal());
        args.putInt("SPECIFIC_PART", specificPart);
        args.putParcelable("CONTEXT", navigationContext);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reached through each card's secondary click listener. The view's tag is the CardViewHolder
     * set by ProgressCardAdapter, whose entry is the bound item.
     */
    @Override
    public final void onClick(View v) {
        ListItem item = ((CardViewHolder) v.getTag()).entry;
        openEntry(item, false);
    }

    /**
     * Returns true so the long press counts as handled.
     */
    @Override
    public final boolean onLongClick(View v) {
        Logger.debug("PARTFRAG", "On long click");
        ListItem item = ((CardViewHolder) v.getTag()).entry;
        openEntry(item, true);
        return true;
    }

    /**
     * Does nothing until the PlaybackController has a quran set. After that it routes by item
     * type, then by link kind, then by mode, then by click type.
     */
    private void openEntry(ListItem item, boolean isLongClick) {
        if (PlaybackController.instance().quran != null) {
            // Data type -1 opens the editor for a new NavigationEntry in this context instead of
            // following a link.
            if (item.data.type == -1) {
                NavigationEntry entry = new NavigationEntry();
                entry.contextId.setValue(this.navContext.contextId.value);
                ListConversation.launch(getActivity(), this, entry, ViewMode.EDIT_DIRECTY);
                return;
            }
            // Records the opened card on the shared controller before any activity starts.
            PlaybackController.instance().openedCard = item;
            Link link = (Link) item.data.tag;
            // Page and phrase links always open the pages screen, whatever the mode or click type.
            if (link.kind == ReferenceType.Page) {
                PagesActivity.start(getActivity(), this, link);
            } else if (link.kind == ReferenceType.Phrase) {
                PagesActivity.start(getActivity(), this, link);
            } else if (this.mode == GroupingMode.ByPartAndThenByQuarter) {
                PartsActivity.start(getActivity(), GroupingMode.ByQuarter, ((LinkPart) link).number, this.navContext);
            } else if (isLongClick) {
                BookDetailActivity.start(getActivity(), link);
            } else {
                PagesActivity.start(getActivity(), this, link);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 48754 rebuilds every card and replaces the adapter's items. Any other
        // result only refreshes the recent card.
        if (requestCode == 48754) {
            ArrayList<ListItem> items = buildItems(this.specificPart);
            this.adapter.items.clear();
            this.adapter.addItems(items);
            this.adapter.notifyDataSetChanged();
            return;
        }
        bindRecentItem(this.recentItem, getActivity(), this.navContext);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Makes the last position saved for the context id the card's link, so openEntry follows it
     * like any other card's link. Example title: the recently_read string, a colon, then the
     * link's label.
     */
    private static void bindRecentItem(ListItem recentItem, Activity activity, NavigationContext navContext) {
        int contextId = navContext.contextId.value.intValue();
        Link link = AppPreferences.getInstance().getLastPosition(contextId);
        recentItem.setTag(link);
        String title = activity.getResources().getString(StringRes.recently_read) + ":" + link.getLabel();
        recentItem.data.title = title;
        // The description comes from the preference key "lastPosData" plus the context id, and is
        // empty when unset.
        recentItem.data.description = AppPreferences.getInstance().getString("lastPosData" + contextId, "");
    }

    /**
     * Called by SearchQueryListener on each query change and submit.
     */
    public final void filterItems(String query) {
        this.adapter.getFilter().filter(query);
    }

    /**
     * Registers for options-menu callbacks so that onCreateOptionsMenu runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuResources.part_search_menu, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(ViewIds.search));
        // When the search item has a SearchView, it is bound to the activity's searchable
        // configuration and filters this fragment's cards.
        if (searchView != null) {
            Logger.error("PARTFRAG", "Search view defined");
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
            return;
        }
        Logger.error("PARTFRAG", "Search view not defined");
    }
}
