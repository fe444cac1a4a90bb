/*
 * Static helpers that screens call from their menu handlers. handleMenuItem maps the shared menu
 * item ids to actions, and the other methods are actions that need more than one call. Most
 * actions start another screen or a document picker. markPage works on the current page held by
 * the PlaybackController singleton and saves a Note through the EntityManager.
 */
package com.welvetra.mquran.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import com.welvetra.mquran.DataDownloaderActivity;
import com.welvetra.mquran.PlaybackController;
import com.welvetra.mquran.PreferencesActivity;
import com.welvetra.mquran.SearchActivity;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.NavigationContext;
import com.welvetra.mquran.model.Note;
import com.welvetra.mquran.mushaf.Page;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

import java.util.Date;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.entities.ListConversation;
import net.sf.talmetec.entities.editors.ViewMode;
import net.sf.talmetec.gui.SimpleWebView;
import net.sf.talmetec.storage.FileHelper;

/**
 * The actions of the menu items that the screens share.
 */
public final class MenuActions {

	/**
	 * Runs the action of the item and returns true, or returns false when the item is not one of
	 * these.
	 */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		int id = item.getItemId();
		// One item id per branch. Any id not listed falls to the final else, so the caller can go
		// on to handle its own items.
		if (id == ViewIds.search) {
			SearchActivity.start(activity, null);
		} else if (id == ViewIds.settings) {
			PreferencesActivity.start(activity);
		} else if (id == ViewIds.contextsettings) {
			ListConversation.launch(activity, new NavigationContext(), ViewMode.EDIT_DIRECTY);
		} else if (id == ViewIds.help) {
			showHelp(activity);
		} else if (id == ViewIds.exportDataToSD) {
			// Export opens a create-document picker with mquran_backup.zip as the suggested name;
			// import opens a picker with no name.
			FileHelper.startCreateDocument(activity, "mquran_backup.zip");
		} else if (id == ViewIds.importDataToSD) {
			FileHelper.startOpenDocument(activity);
		} else if (id == ViewIds.checkApkData) {
			DataDownloaderActivity.start(activity);
		} else if (id == ViewIds.movePageto) {
			showMoveTo(activity);
		} else if (id == ViewIds.menu_mark) {
			markPage(activity);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Opens the help page, assets/misc/<helpfile>.html.
	 */
	public static void showHelp(Activity activity) {
		Intent intent = new Intent(activity, SimpleWebView.class);
		// The base name comes from the helpfile string resource. If it reads help_en, the page
		// loaded is misc/help_en.html under the assets.
		intent.putExtra("file", "file:///android_asset/misc/" + activity.getString(StringRes.helpfile) + ".html");
		activity.startActivity(intent);
	}

	/**
	 * Asks for a page, a sura and its aya, or a juz and its quarter, and moves the pages there.
	 */
	public static void showMoveTo(Activity activity) {
		View view = activity.getLayoutInflater().inflate(LayoutResources.moveto_dialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(StringRes.moveto));
		builder.setView(view);
		// The listener gets the inflated view so it can read the values entered when OK is
		// pressed. Cancel has no listener and only closes the dialog.
		builder.setPositiveButton(activity.getString(StringRes.ok), new MoveToClickListener(view));
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.show();
	}

	/**
	 * Bookmarks the current page: a bookmark note (visibility Note.BOOKMARK_VISIBILITY) whose icon sits
	 * in the top right corner of the text, 45 page units wide, then the page is redrawn with it.
	 */
	public static void markPage(Activity activity) {
		// currentPage must not be null here.
		Page page = PlaybackController.instance().currentPage;
		Note note = new Note(page.pageNumber);
		note.title.setValue(Link.newPage(page.pageNumber).getLabel());
		// Left is the page width and right is 45 less, with both top and bottom at 0. With a width
		// of 1000 the rect is (1000, 0, 955, 0).
		note.position.setValue(new Rect(page.pageBounds.width, 0, page.pageBounds.width - 45, 0));
		note.backgroundColor.setValue(Integer.valueOf(Color.TRANSPARENT));
		note.visibility.setValue(Note.BOOKMARK_VISIBILITY);
		note.date.setValue(Column.formatDate(new Date()));
		EntityManager.getInstance().save(note, false);
		// The notes are attached again so the new bookmark is part of the page before the view is
		// invalidated and redrawn.
		PlaybackController.attachNotes(page);
		PlaybackController.instance().currentPageView().invalidate();
	}
}
