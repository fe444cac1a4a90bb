/*
 * Drives the contextual action bar shown while the user marks an area on a page view.
 * onActionItemClicked handles three items: recolor the selection through a picker, open an editor
 * on a new note, or save the selection as a note. Saving copies the selection's position, colors,
 * page and text from the page view into a note, stores it, reattaches notes to the page and ends
 * the activity's secondary action mode. onDestroyActionMode returns the view to normal mode.
 */
package com.welvetra.mquran;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.welvetra.mquran.model.Note;
import com.welvetra.resources.MenuResources;
import com.welvetra.resources.ViewIds;
import net.sf.c.logging.Logger;
import net.sf.pridalio.ui.Toaster;
import net.sf.talmetec.entities.EntityManager;

final class PageActionModeCallback
implements ActionMode.Callback {
final PagesActivity activity;
final PageView pageView;

PageActionModeCallback(PagesActivity activity, PageView pageView) {
    this.activity = activity;
    this.pageView = pageView;
}


// Handles a click on an action mode item
@Override
public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
{
    Logger.debug("PAGE", (new StringBuilder()).append("Action mode ").append(mode).append(" Item ").append(item).toString());
    // The picker starts at the current selection color, and each change is applied live through
    // ColorChangeListener.
    if (item.getItemId() == ViewIds.menu_color)
    {
        net.margaritov.preference.colorpicker.ColorPickerDialog picker = new net.margaritov.preference.colorpicker.ColorPickerDialog(activity, pageView.getSelectAreaColor());
        picker.setAlphaSliderVisible(true);
        picker.setOnColorChangedListener(new ColorChangeListener(this));
        picker.show();
        return true;
    }
    if (item.getItemId() == ViewIds.menu_addtext)
    {

        Note note = new Note();
        // An empty note is handed to the editor; nothing from the current selection is copied into
        // it.
        EditNoteActivity.startEdit(activity, note, 5484);
        return true;
    } else
    {
        if (item.getItemId() == ViewIds.menu_save)
        {
            Note note = new Note();
            // Each field is copied from the page view's current selection before saving.
            note.position.setValue(pageView.getSelectAreaInRelativeCoords());
            note.backgroundColor.setValue(Integer.valueOf(pageView.getSelectAreaColor()));
            note.textColor.setValue(Integer.valueOf(pageView.getSelectTextColor()));
            note.page.setValue(Integer.valueOf(pageView.getCurrentPage().pageNumber));
            note.title.setValue(pageView.getSelectAreaTitle());
            note.contents.setValue(pageView.getSelectAreaContents());
            try
            {
                EntityManager.getInstance().save(note, false);
            }
            catch (Exception exception)
            {
                // A failed save is logged and reported, but the steps below still run, so notes
                // are reattached and the mode still closes.
                Logger.error("NOTE", "Unable to save", exception);
                Toaster.showErrorWithTrace(activity, "Unable to save note", exception);
            }
            PlaybackController.instance().attachNotes(pageView.getCurrentPage());
            // The controller's statusMenuItem is cleared together with finishing the mode; the
            // activity field is set to null afterwards in every case.
            if (activity.secondaryActionMode != null)
            {
                PlaybackController.instance().statusMenuItem = null;
                activity.secondaryActionMode.finish();
            }
            activity.secondaryActionMode = null;
            return true;
        }
    }
    return false;
}

// Creates the action mode menu
@Override
public final boolean onCreateActionMode(ActionMode mode, Menu menu)
{
    mode.getMenuInflater().inflate(MenuResources.drawer_context_menu, menu);
    return true;
}

// Leaves selection mode when the action mode ends
@Override
public final void onDestroyActionMode(ActionMode mode)
{
    // However the mode ends, the selection title and contents are dropped and the page is redrawn
    // in normal mode.
    pageView.mode = ViewMode.MODE_NORMAL;
    pageView.selectAreaTitle = null;
    pageView.selectAreaContents = null;
    pageView.invalidate();
}

// Prepares the action mode menu
@Override
public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
{
    // Returning false tells the framework the menu was not changed.
    return false;
}

}
