/*
 * Shows the items matching a filter item in a RecyclerView, with a header row of sortable column
 * labels, a toolbar menu, a search box and an optional ad slot. Everything is built in
 * onCreateView from the arguments written by newInstance. The package-private fields filter,
 * adapter, adsClass and exportDirectory are read later by ConversationAdapter,
 * ToolbarMenuListener, SearchQueryListener and ExportCallback, so those helpers only work after
 * the view has been created. Results of started activities either open an import dialog or requery
 * the adapter, and onDestroy closes the adapter's cursor.
 */
package net.sf.talmetec.entities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.File;

import net.sf.valmedex.AdSlot;
import net.sf.quabetra.Ids;
import net.sf.quabetra.LayoutIds;
import net.sf.quabetra.MenuIds;
import net.sf.quabetra.StringIds;
import net.sf.talmetec.adapters.CrudItemCursorAdapter;
import net.sf.talmetec.adapters.DividerItemDecoration;
import net.sf.talmetec.entities.editors.ItemViewBuilder;
import net.sf.talmetec.entities.editors.LayoutTouchListener;
import net.sf.talmetec.entities.editors.LayoutZoomListener;
import net.sf.talmetec.entities.editors.ViewMode;
import net.sf.talmetec.storage.FileHelper;
import net.sf.talmetec.database.schema.CsvSeparator;

public final class ConversationListFragment extends android.support.v4.app.Fragment {

    /**
     * Filter item read from the FILTER argument; its class name and its columns drive the title,
     * the header and the items the adapter loads.
     */
    CrudItem filter;
    /**
     * Shared with the listeners: search filters it, export iterates it, sort clicks and activity
     * results requery it.
     */
    CrudItemCursorAdapter adapter;

    private AdSlot adsProvider;
    /**
     * Loaded from the ADS class name and handed on to ViewConversation so opened items can show
     * the same ad slot; stays null when no name was given.
     */
    Class adsClass;

    private RecyclerView recyclerView;

    /**
     * Checked by ToolbarMenuListener before offering an export; a null or unwritable directory
     * leads to an error dialog instead.
     */
    File exportDirectory;

    /**
     * Arguments are stored in a Bundle under the keys FILTER, ADS and MODE, and the view-building
     * method reads them back by the same keys. A null adsClassName means no ad slot.
     */
    public static ConversationListFragment newInstance(CrudItem filter, String
            adsClassName,
                                          ViewMode viewMode) {
        ConversationListFragment fragment = new
                ConversationListFragment();
        Bundle args = new Bundle();
        args.putParcelable("FILTER", filter);
        args.putString("ADS", adsClassName);
        args.putSerializable("MODE", viewMode);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adsProvider != null) {
            adsProvider.refreshIfEnabled(getView());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adsProvider != null) {
            adsProvider.refreshAd(getView());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle
            savedInstanceState) {
        // Lets the fragment take part in the options menu; the toolbar menu below is inflated
        // directly on the toolbar.
        setHasOptionsMenu(true);
        filter = (CrudItem) getArguments().getParcelable("FILTER");
        ViewMode openMode = (ViewMode) getArguments().getSerializable("MODE");

        String adsClassName = getArguments().getString("ADS");
        if (adsClassName != null) {
            // If the class can't be loaded or instantiated, the trace is printed and the list
            // works without ads; when only instantiation fails, adsClass stays set while
            // adsProvider stays null.
            try {
                adsClass = Class.forName(adsClassName);
                adsProvider = (AdSlot) adsClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        android.support.v4.app.FragmentActivity ctx = getActivity();
        View result = inflater.inflate(LayoutIds.listconversation_layout, container, false);
        recyclerView = (RecyclerView) result.findViewById(Ids.list_base_layout_list);
        LinearLayoutManager manager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Pinch zoom is only wired up from Honeycomb on, since the zoom listener scales the layout
        // with setScaleX and setScaleY, which need that API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            LinearLayout listContainer = (LinearLayout) result.findViewById(Ids.list_container);
            ScaleGestureDetector detector = new ScaleGestureDetector(ctx, new LayoutZoomListener
                    (listContainer, container));
            // The touch listener feeds each event to the detector but returns false, so the list
            // still scrolls normally.
            recyclerView.setOnTouchListener(new LayoutTouchListener(detector));
        }
        if (adsProvider != null) {
            adsProvider.refreshAd(result, getActivity());
        }
        // The host activity must be an AppCompatActivity, or this cast throws; the title becomes
        // the filter's simple class name.
        android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) getActivity();

        activity.setTitle(filter.getClass().getSimpleName());

        adapter = new ConversationAdapter(this, getActivity(), filter, openMode);
        recyclerView = (RecyclerView) result.findViewById(Ids.list_base_layout_list);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        recyclerView.setAdapter(adapter);
        LinearLayout headerLayout = (LinearLayout) result.findViewById(Ids.list_base_layout_list_header);
        Context context = getActivity();
        LayoutInflater headerInflater = null;
        View headerView = headerLayout;
        // without a header in the layout, a header row is inflated instead
        if (headerLayout == null) {
            headerInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            headerView = headerInflater.inflate(LayoutIds.listconversation_item_layout, recyclerView, false);
        }
        // The header is built with asHeader true, so each required column becomes a label whose
        // taps cycle the adapter's sort order.
        ItemViewBuilder.populateItemView(context, headerInflater, headerView, filter, true, adapter);

        // The filter's descriptor is looked up so the toolbar listener has the entity's options
        // when a menu item is picked.
        Descriptor descriptor = EntityManager.getInstance().getDescriptor
                (filter);
        Toolbar toolbar = (Toolbar) result.findViewById(Ids.toolbar);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, descriptor));
        toolbar.inflateMenu(MenuIds.listconversation_menu);
        SearchView searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(toolbar.getMenu
                ().findItem(Ids.list_base_layout_filter));
        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The search item may have no action view, in which case search is simply not wired.
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new SearchQueryListener(this));

        }
        exportDirectory = FileHelper.getTempDirectory();
        return result;
    }


    /**
     * FileHelper.shareFile is given an ExportCallback, which writes the adapter's current rows as
     * CSV with the chosen separator into the shared file.
     */
    public void exportCsv(final Context context, final String itemName, final CsvSeparator csvSeparator) {
        FileHelper.shareFile(context, itemName, "application/csv", new ExportCallback(this, csvSeparator));
    }


    /**
     * A result with request code 42, RESULT_OK and non-null data opens the import choice; any
     * other RESULT_OK result reloads the list. Cancelled results do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == 42 && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                // One listener serves both buttons and tells replace from append by the button it
                // is called with.
                ImportChoiceListener listener = new ImportChoiceListener(this, uri);
                new android.support.v7.app.AlertDialog.Builder(getActivity())
                        .setMessage(getResources().getString(StringIds.list_importOption, String.valueOf(uri)))
                        .setPositiveButton(StringIds.list_importOption_replace, listener)
                        .setNegativeButton(StringIds.list_importOption_append, listener)
                        .show();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            adapter.requery();
        }
    }


    /**
     * The adapter owns an open cursor; closing it here releases it when the fragment goes away,
     * and the null checks cover a fragment whose view was never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null && adapter.cursor != null) {
            adapter.cursor.close();
        }
    }

}
