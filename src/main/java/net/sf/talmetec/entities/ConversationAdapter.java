/*
 * Adapts the list's cursor of items for a ConversationListFragment; tapping an item calls display,
 * which opens ViewConversation for it with the owner's filter class name, ads class and this
 * adapter's view mode.
 */
package net.sf.talmetec.entities;

import android.content.Context;

import net.sf.talmetec.adapters.CrudItemCursorAdapter;
import net.sf.talmetec.entities.editors.ViewMode;

final class ConversationAdapter extends CrudItemCursorAdapter {


    final ConversationListFragment owner;
    final ViewMode mode;

    ConversationAdapter(final ConversationListFragment owner, final Context context, final CrudItem
            filter,
                        final ViewMode mode) {
        super(context, filter);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void display(final CrudItem item) {
        ViewConversation.launch(owner.getActivity(), owner, owner.filter.getClass().getName(), item,
                owner.adsClass, mode);
    }


}
