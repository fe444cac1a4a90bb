/*
 * Second step of log sharing: when a day folder is chosen, it lists that folder's files whose
 * names end in "log" through Logger, shows the last in green, and opens a choice dialog whose
 * selection goes to a LogFileSharer.
 */
package net.sf.talmetec.logging;

import android.content.Context;
import android.graphics.Color;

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
import net.sf.talmetec.gui.a.ChoiceListener;

final class LogFileChooser implements ChoiceListener {
	
	final Context context;


	LogFileChooser(Context context) {
		this.context = context;
	}

	@Override
	public final void onChoiceSelected(ChoiceItem choice) {
		// The tag holds the File that LogDirectoryChooser attached to each folder entry.
		File dayDir = (File) choice.tag;
		Collection<File> files = Logger.listLogFiles(dayDir);
		ArrayList items = new ArrayList();
		for (Iterator<File> iterator = files.iterator(); iterator.hasNext();)
		{
			File file = iterator.next();
			// Files come sorted by path and their names start with HH-mm-ss, so the last one is
			// the latest started that day.
			boolean isMostRecent = !iterator.hasNext();
			if (isMostRecent) {
				items.add(new ChoiceItem(file
						.hashCode(), file.getName(), 0,
						Color.GREEN,file));
			} else {
				items.add(new ChoiceItem(file
						.hashCode(), file.getName(), 0, 0,file));
			}
		}
		ChoiceAdapter adapter = new ChoiceAdapter(context,
				items, ChoiceLayoutType.COLORED_LABEL, 14,
				LayoutIds.choiceicon_padded_layout);
		ChoiceDialog.show(context,StringIds.choose_log_file,adapter,
				new LogFileSharer(context));
	}
}
