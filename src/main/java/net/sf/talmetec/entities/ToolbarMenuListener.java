package net.sf.talmetec.entities;

import android.support.v7.widget.hf;
import android.view.MenuItem;

import net.sf.quabetra.Ids;
import net.sf.quabetra.StringIds;
import net.sf.talmetec.entities.editors.ViewMode;
import net.sf.talmetec.entities.web.AndroidWebServerActivity;
import net.sf.talmetec.storage.FileHelper;

/**
 * Handles the export, create, HTTP server and import menu items. It returns true only for those
 * ids.
 */
final class ToolbarMenuListener implements hf {

    final ConversationListFragment fragment;
    final Descriptor options;

    ToolbarMenuListener(final ConversationListFragment fragment, final Descriptor options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public boolean a(final MenuItem menuItem) {
        boolean result = false;
        if (menuItem.getItemId() == Ids.list_base_layout_exportItems) {
            android.support.v7.a.s builder =
                    new android.support.v7.a.s(fragment.a());
            // Export needs a writable temp directory. Otherwise an explanation dialog is shown
            // instead of the format chooser.
            if (fragment.exportFile == null || !fragment.exportFile.canWrite()) {
                builder
                        .a(StringIds.list_unable_toexport)
                        .b(StringIds.list_unable_toexport_details)
                        .b();
            } else {
                // CsvExportListener receives the chosen index, so reordering these entries changes
                // which format each index picks.
                String formats[] = new String[]{
                        fragment.a(StringIds.csv_format_dotcomma),
                        fragment.a(StringIds.csv_format_comma),
                        fragment.a(StringIds.csv_format_tab)
                };
                android.support.v7.a.s chooser = builder
                        .a(StringIds.list_base_layout_chooseformat);
                // single-choice list of the formats, nothing preselected
                chooser.a.s = formats;
                chooser.a.u = new CsvExportListener(fragment);
                // -1 leaves no format preselected. The dialog stays cancelable.
                chooser.a.F = -1;
                chooser.a.E = true;
                chooser.b();
            }
            result = true;
        } else if (menuItem.getItemId() == Ids.list_base_layout_createItem) {
            if (options != null) {
                CrudItem current = fragment.filter;
            }
            // Create opens the filter item itself in ViewConversation in EDIT_DIRECTY mode.
            ViewConversation.start(fragment.a(), fragment, fragment.filter.getClass().getName(), fragment.filter,
                    fragment.adsClass, ViewMode.EDIT_DIRECTY);
            result = true;
        } else if (menuItem.getItemId() == Ids.list_base_layout_enableHTTPServer) {
            AndroidWebServerActivity.start(fragment.a(), fragment.filter);
            result = true;
        } else if (menuItem.getItemId() == Ids.list_base_layout_importItems) {
            FileHelper.startOpenDocumentFragment(fragment);
            result = true;
        }
        return result;
    }


}
