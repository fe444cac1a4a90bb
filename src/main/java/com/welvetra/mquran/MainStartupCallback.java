package com.welvetra.mquran;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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

	MainStartupCallback(MainActivity mainactivity, int version)
	{
		activity = mainactivity;
		helpVersion = version;
	}

	@Override
	public final void onStart()
	{
		boolean upToDate = true;
		super.onStart();
		// The preferences and the database are loaded: the grid can now show the contexts.
		PlaybackController.instance().flag = true;
		activity.mainFragment.refreshGrid();
		if(AppPreferences.getInstance().getBoolean("useFullScreenOnNavigation", false))
			activity.getWindow().setFlags(1024, 1024);
		AppPreferences apppreferences = AppPreferences.getInstance();
		int version = helpVersion;
		boolean firstStart;
		// A stored HELP_ONSTART of 0 or less counts as first start. The current help version is
		// stored and help is shown. With helpVersion 0, the next start is again treated as first.
		if(apppreferences.getInt("HELP_ONSTART", 0) > 0)
		{
			firstStart = false;
		} else
		{
			apppreferences.putInt2("HELP_ONSTART", version);
			firstStart = true;
		}
		if(firstStart)
		{
			MenuActions.showHelp(activity);
		} else
		{
			AppPreferences apppreferences1 = AppPreferences.getInstance();
			int currentVersion = helpVersion;
			// On later starts the versions are compared. For example, stored 3 and helpVersion 4
			// stores 4 and opens the help page once, while equal or higher stored values show
			// nothing.
			if(apppreferences1.getInt("HELP_ONSTART", 0) < currentVersion)
			{
				apppreferences1.putInt2("HELP_ONSTART", currentVersion);
				upToDate = false;
			}
			// help changed since the last start: show the help page
			if(!upToDate)
			{
				Activity activity1 = activity;
				Intent intent = new Intent(activity1, SimpleWebView.class);
				intent.putExtra("file", (new StringBuilder("file:///android_asset/misc/")).append(activity1.getString(StringRes.helpfile)).append(".html").toString());
				activity1.startActivity(intent);
			}
		}
	}

	@Override
	public final void onFinish()
	{
		Logger.debug("MAIN", "On storga loaded");
		PlaybackController playbackcontroller = PlaybackController.instance();
		MainActivity mainactivity = activity;
		boolean hasErrors;
		// Any expansion error opens a dialog listing every error line, each ended by "\r\n", in an
		// editable text field.
		if(ExpansionManager.getInstance(mainactivity).errors.size() > 0)
			hasErrors = true;
		else
			hasErrors = false;
		if(hasErrors)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mainactivity);
			builder.setTitle(StringRes.error);
			StringBuffer stringbuffer = new StringBuffer();
			String line;
			for(Iterator iterator = ExpansionManager.getInstance(mainactivity).errors.iterator(); iterator.hasNext(); stringbuffer.append((new StringBuilder()).append(line).append("\r\n").toString()))
				line = (String)iterator.next();

			EditText edittext = new EditText(mainactivity);
			edittext.setText(stringbuffer.toString());
			builder.setView(edittext);
			builder.setPositiveButton(StringRes.ok, new NoOpClickListener(playbackcontroller));
			builder.setNegativeButton(StringRes.tryexpansiondownload, new DataDownloadClickListener(playbackcontroller, mainactivity));
			int showLogs = StringRes.showLogs;
			ActionClickListener actionclicklistener = new ActionClickListener(playbackcontroller, mainactivity);
			builder.setNeutralButton(showLogs, actionclicklistener);
			builder.show();
		}
	}
}
