/*
 * Toggles a fixed list of views between visible and gone each time a view is clicked, using the
 * clicked view's tag as the state. A null tag means hidden, so the first click shows the views;
 * the tag is then set and the next click hides them and clears it.
 */
package net.sf.talmetec.entities.editors;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class ToggleVisibilityListener implements View.OnClickListener {

    final List views;

    public ToggleVisibilityListener(final List views) {

        this.views = views;
    }

    @Override
    public void onClick(final View v) {
        if (v.getTag() != null) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                view.setVisibility(View.GONE);
            }
            v.setTag(null);
        } else {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                view.setVisibility(View.VISIBLE);
            }
            v.setTag("VIS");
        }
    }


}
