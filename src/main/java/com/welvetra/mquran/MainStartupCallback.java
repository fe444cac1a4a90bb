/*
 * Reacts to the start and end of the main startup load. On start it marks contexts ready,
 * refreshes the grid, optionally goes full screen and compares the stored help version with
 * helpVersion to decide whether to show help. On finish it shows a dialog listing any expansion
 * errors.
 */
package com.welvetra.mquran;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.Iterator;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.MenuActions;
import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.resources.StringRes;
import net.sf.talmetec.gui.SimpleWebView;
import net.sf.c.logging.Logger;

final class MainStartupCallback extends LoadCallback
{

	final MainActivity activity;
	final int helpVersion;

	MainStartupCallback(MainActivity activity, int helpVersion)
	{
		this.activity = activity;
		this.helpVersion = helpVersion;
	}

	@Override
	public final void onStart()
	{
		// Cleared only when the stored help version is older than helpVersion.
		boolean upToDate = true;
		super.onStart();
		// The preferences and the database are loaded: the grid can now show the contexts.
		PlaybackController.instance().contextsReady = true;
		activity.mainFragment.refreshGrid();
		if(AppPreferences.getInstance().getBoolean("useFullScreenOnNavigation", false))
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		AppPreferences preferences = AppPreferences.getInstance();
		boolean firstStart;
		// HELP_ONSTART holds the last help version seen. A value of 0 or a missing value counts as
		// a first start, which stores helpVersion and shows help through MenuActions.
		if(preferences.getInt("HELP_ONSTART", 0) > 0)
		{
			firstStart = false;
		} else
		{
			preferences.putInt("HELP_ONSTART", helpVersion);
			firstStart = true;
		}
		if(firstStart)
		{
			MenuActions.showHelp(activity);
		} else
		{
			// For example, a stored 2 with helpVersion 3 updates the stored value to 3 and opens
			// the help page. A stored 3 or higher does nothing.
			if(preferences.getInt("HELP_ONSTART", 0) < helpVersion)
			{
				preferences.putInt("HELP_ONSTART", helpVersion);
				upToDate = false;
			}
			// help changed since the last start: show the help page
			if(!upToDate)
			{
				Intent intent = new Intent(activity, SimpleWebView.class);
				intent.putExtra("file", (new StringBuilder("file:///android_asset/misc/")).append(activity.getString(StringRes.helpfile)).append(".html").toString());
				activity.startActivity(intent);
			}
		}
	}

	@Override
	public final void onFinish()
	{
		Logger.debug("MAIN", "On storga loaded");
		PlaybackController controller = PlaybackController.instance();
		// The dialog appears only when errors exist. Each error becomes one CRLF-terminated line
		// in an editable text field. Its buttons are a no-op OK, a retry of the expansion
		// download, and a log view.
		if(ExpansionManager.getInstance(activity).errors.size() > 0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(StringRes.error);
			StringBuffer errorLines = new StringBuffer();
			for(Iterator iterator = ExpansionManager.getInstance(activity).errors.iterator(); iterator.hasNext(); )
			{
				String line = (String)iterator.next();
				errorLines.append((new StringBuilder()).append(line).append("\r\n").toString());
			}

			EditText errorText = new EditText(activity);
			errorText.setText(errorLines.toString());
			builder.setView(errorText);
			builder.setPositiveButton(StringRes.ok, new NoOpClickListener(controller));
			builder.setNegativeButton(StringRes.tryexpansiondownload, new DataDownloadClickListener(controller, activity));
			builder.setNeutralButton(StringRes.showLogs, new ShowLogsClickListener(controller, activity));
			builder.show();
		}
	}
}
