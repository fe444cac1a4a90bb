/*
 * Opens the list screen for a given item when a row is clicked, passing along the activity, the
 * fragment, the item to use as filter and the view mode given at construction.
 */
package net.sf.talmetec.entities.editors;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.ListConversation;

final class OpenItemClickListener implements View.OnClickListener {
    final Activity activity;
    final Fragment fragment;
    final CrudItem item;
    final ViewMode mode;

    OpenItemClickListener(final Activity activity, final Fragment fragment, final CrudItem item, final ViewMode mode) {
        this.activity = activity;
        this.fragment = fragment;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public void onClick(final View view) {
        ListConversation.launch(activity, fragment, item, mode);
    }
}
