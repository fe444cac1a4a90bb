/*
 * Turns the choice in a CSV export dialog into an export of the owner's list, with the file named
 * after the owner's filter class and the current date.
 */
package net.sf.talmetec.entities;

import android.content.DialogInterface;

import net.sf.talmetec.database.schema.CsvSeparator;

import java.text.SimpleDateFormat;
import java.util.Date;

final class CsvExportListener implements DialogInterface.OnClickListener {
	private final ConversationListFragment owner;
	CsvExportListener(ConversationListFragment conversationListFragment) {
		owner = conversationListFragment;
	}

	public final void onClick(DialogInterface dialog, int id) {
		// The date pattern is eight digits: year, month, then day of month. Files exported on
		// the same day share a name.
		String filename = owner.filter.getClass().getSimpleName() + "_" +new SimpleDateFormat("yyyyMMdd").format(
				new Date()) + ".csv";
		// Index 0 picks CSV_DOTCOMA, 1 picks CSV_COMMA and 2 picks CSV_TABS. The dialog is
		// dismissed in every case, and any other index throws after dismissing.
		switch (id) {
		case 0:
			owner.exportCsv(owner.getActivity(), filename, CsvSeparator.CSV_DOTCOMA);
			dialog.dismiss();
			break;
		case 1:
			owner.exportCsv(owner.getActivity(), filename, CsvSeparator.CSV_COMMA);
			dialog.dismiss();
			break;
		case 2:
			owner.exportCsv(owner.getActivity(), filename, CsvSeparator.CSV_TABS);
			dialog.dismiss();
			break;
		default:
			dialog.dismiss();
			throw new RuntimeException("CsvFormat not defined");
		}
	}
}
