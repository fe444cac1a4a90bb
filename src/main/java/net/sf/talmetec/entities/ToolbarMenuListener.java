/*
 * Handles the list toolbar's four actions: export to CSV, create an item, start the HTTP server
 * activity and import items. Each known id returns true; any other id returns false, so other
 * handlers may still take it.
 */
package net.sf.talmetec.entities;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import net.sf.quabetra.Ids;
import net.sf.quabetra.StringIds;
import net.sf.talmetec.entities.editors.ViewMode;
import net.sf.talmetec.entities.web.AndroidWebServerActivity;
import net.sf.talmetec.storage.FileHelper;

final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

    final ConversationListFragment fragment;
    final Descriptor options;

    ToolbarMenuListener(final ConversationListFragment fragment, final Descriptor options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        boolean result = false;
        if (menuItem.getItemId() == Ids.list_base_layout_exportItems) {
            android.support.v7.app.AlertDialog.Builder builder =
                    new android.support.v7.app.AlertDialog.Builder(fragment.getActivity());
            // Export needs a writable temp directory from the fragment; without one only an
            // explanatory dialog is shown.
            if (fragment.exportDirectory == null || !fragment.exportDirectory.canWrite()) {
                builder
                        .setTitle(StringIds.list_unable_toexport)
                        .setMessage(StringIds.list_unable_toexport_details)
                        .show();
            } else {
                // The format labels are listed in this order, and the picked index is passed on to
                // CsvExportListener.
                String[] formats = new String[]{
                        fragment.getString(StringIds.csv_format_dotcomma),
                        fragment.getString(StringIds.csv_format_comma),
                        fragment.getString(StringIds.csv_format_tab)
                };
                android.support.v7.app.AlertDialog.Builder chooser = builder
                        .setTitle(StringIds.list_base_layout_chooseformat);
                // single-choice list of the formats, nothing preselected: -1 leaves no format
                // preselected. The dialog stays cancelable.
                chooser.setSingleChoiceItems(formats, -1, new CsvExportListener(fragment));
                chooser.show();
            }
            result = true;
        } else if (menuItem.getItemId() == Ids.list_base_layout_createItem) {
            // A new item is opened in EDIT_DIRECTY mode, with the filter item itself passed as the
            // item to edit.
            ViewConversation.launch(fragment.getActivity(), fragment, fragment.filter.getClass().getName(), fragment.filter,
                    fragment.adsClass, ViewMode.EDIT_DIRECTY);
            result = true;
        } else if (menuItem.getItemId() == Ids.list_base_layout_enableHTTPServer) {
            // The filter item goes to the server activity so it serves the same entity type.
            AndroidWebServerActivity.start(fragment.getActivity(), fragment.filter);
            result = true;
        } else if (menuItem.getItemId() == Ids.list_base_layout_importItems) {
            // Where no app answers a document pick, the items are pasted instead.
            if (!FileHelper.startOpenDocumentFragment(fragment)) {
                ListImportActivity.start(fragment.getActivity(), fragment.filter);
            }
            result = true;
        }
        return result;
    }


}
