/*
 * Starts a two-step menu for sharing logs: show lists Logger's day folders in a choice dialog,
 * with the newest in green, and a LogFileChooser receives the chosen folder. When the folders
 * cannot be listed, a message dialog appears instead.
 */
package net.sf.talmetec.logging;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.sf.quabetra.LayoutIds;
import net.sf.quabetra.StringIds;
import net.sf.talmetec.gui.a.ChoiceAdapter;
import net.sf.talmetec.gui.a.ChoiceDialog;
import net.sf.talmetec.gui.a.ChoiceItem;
import net.sf.talmetec.gui.a.ChoiceLayoutType;

/**
 * show a simple menu, allowing user to choose the logs to share 
 */
public final class LogDirectoryChooser {
	
	public static void show(Context context){
		Collection dates = Logger.listLogDirs();
		// null means the log directory could not be listed; an empty collection, as before Logger
		// is initialized, still opens an empty chooser.
		if (dates == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					context);
			builder.setTitle("Logs");
			builder.setMessage(StringIds.logs_files_not_found);
			builder.show();
		} else {
			ArrayList items = new ArrayList();
			for (Iterator iterator = dates.iterator(); iterator.hasNext();)
			{
				File dir = (File) iterator.next();
				// Logger returns folders sorted by their yyyy-MM-dd names, so the last one is the
				// most recent day.
				boolean isMostRecent = !iterator.hasNext();
				if (isMostRecent) {
					items.add(new ChoiceItem(dir
							.hashCode(), dir.getName(), 0,
							Color.GREEN,dir));
				} else {
					items.add(new ChoiceItem(dir
							.hashCode(), dir.getName(), 0, 0, dir));
				}
			}
			ChoiceAdapter adapter = new ChoiceAdapter(
					context, items,
					ChoiceLayoutType.COLORED_LABEL, 14,
					LayoutIds.choiceicon_padded_layout);
			ChoiceDialog.show(context,StringIds.choose_log_directory,
					adapter, new LogFileChooser(context));
		}
	}

}
