package com.welvetra.mquran.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.welvetra.mquran.DataDownloaderActivity;
import com.welvetra.mquran.PreferencesActivity;
import com.welvetra.mquran.SearchActivity;
import com.welvetra.mquran.model.NavigationContext;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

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
		if (id == ViewIds.search) {
			SearchActivity.start(activity, null);
		} else if (id == ViewIds.settings) {
			PreferencesActivity.start(activity);
		} else if (id == ViewIds.contextsettings) {
			ListConversation.launch(activity, new NavigationContext(), ViewMode.EDIT_DIRECTY);
		} else if (id == ViewIds.help) {
			showHelp(activity);
		} else if (id == ViewIds.exportDataToSD) {
			FileHelper.startCreateDocument(activity, "mquran_backup.zip");
		} else if (id == ViewIds.importDataToSD) {
			FileHelper.startOpenDocument(activity);
		} else if (id == ViewIds.checkApkData) {
			DataDownloaderActivity.start(activity);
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
		intent.putExtra("file", "file:///android_asset/misc/" + activity.getString(StringRes.helpfile) + ".html");
		activity.startActivity(intent);
	}
}
