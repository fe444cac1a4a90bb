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

/**
 * Action mode shown while a page area is selected; it offers color, add text and save as note.
 */
final class PageActionModeCallback
implements ActionMode.Callback {
final PagesActivity activity;
final PageView pageView;

PageActionModeCallback(PagesActivity pagesActivity, PageView pageView1) {
    activity = pagesActivity;
    pageView = pageView1;
}


// Handles a click on an action mode item
@Override
public final boolean onActionItemClicked(ActionMode actionmode, MenuItem menuitem)
{
    Logger.debug("PAGE", (new StringBuilder()).append("Action mode ").append(actionmode).append(" Item ").append(menuitem).toString());
    if (menuitem.getItemId() == ViewIds.menu_color)
    {
        // The picker opens with the area's current color, and each pick is applied straight to the
        // page view.
        net.margaritov.preference.colorpicker.ColorPickerDialog colorpickerdialog = new net.margaritov.preference.colorpicker.ColorPickerDialog(activity, pageView.getSelectAreaColor());
        colorpickerdialog.setAlphaSliderVisible(true);
        colorpickerdialog.setOnColorChangedListener(new ColorChangeListener(this));
        colorpickerdialog.show();
        return true;
    }
    if (menuitem.getItemId() == ViewIds.menu_addtext)
    {

        Note note = new Note();
        // The result comes back to the activity under request code 5484.
        EditNoteActivity.startEdit(activity, note, 5484);
        return true;
    } else
    {
        if (menuitem.getItemId() == ViewIds.menu_save)
        {
            Note note1 = new Note();
            note1.position.setValue(pageView.getSelectAreaInRelativeCoords());
            note1.backgroundColor.setValue(Integer.valueOf(pageView.getSelectAreaColor()));
            note1.textColor.setValue(Integer.valueOf(pageView.getSelectTextColor()));
            // The note's page field holds the page's first ayah, not a page index.
            note1.page.setValue(Integer.valueOf(pageView.getCurrentPage().startAyah));
            note1.title.setValue((Object) pageView.getSelectAreaTitle());
            note1.contents.setValue((Object) pageView.getSelectAreaContents());
            try
            {
                EntityManager.getInstance().save(note1, false);
            }
            catch (Exception exception)
            {
                Logger.error("NOTE", "Unable to save", exception);
                Toaster.showErrorWithTrace(activity, "Unable to save note", exception);
            }
            // Notes are reattached so the page redraws with the saved area.
            PlaybackController.instance().attachNotes(pageView.getCurrentPage());
            PagesActivity pagesactivity = activity;
            if (pagesactivity.secondaryActionMode != null)
            {
                // statusMenuItem is cleared before the action mode finishes; the field is reset to
                // null either way.
                PlaybackController.instance().statusMenuItem = null;
                pagesactivity.secondaryActionMode.finish();
            }
            pagesactivity.secondaryActionMode = null;
            return true;
        }
    }
    // False leaves other items to other handlers.
    return false;
}

// Creates the action mode menu
@Override
public final boolean onCreateActionMode(ActionMode actionmode, Menu menu)
{
    actionmode.getMenuInflater().inflate(MenuResources.drawer_context_menu, menu);
    return true;
}

// Leaves selection mode when the action mode ends
@Override
public final void onDestroyActionMode(ActionMode actionmode)
{
    // Clears the selection text so the next selection starts empty.
    pageView.mode = ViewMode.MODE_NORMAL;
    pageView.selectAreaTitle = null;
    pageView.selectAreaContents = null;
    pageView.invalidate();
}

// Prepares the action mode menu
@Override
public final boolean onPrepareActionMode(ActionMode actionmode, Menu menu)
{
    // False: the menu is never changed after creation.
    return false;
}

}
