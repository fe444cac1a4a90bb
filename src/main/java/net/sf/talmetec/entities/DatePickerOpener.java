/*
 * On click, opens a DatePickerDialog preset to the date parsed from the editor, or to today, and
 * hands the choice to the given listener.
 */
package net.sf.talmetec.entities;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final class DatePickerOpener implements android.view.View.OnClickListener {
	DatePickerOpener(MyTextEditor myTextEditor, Column column,
			DatePickerDialog.OnDateSetListener dateListener) {
		editor = myTextEditor;
		this.column = column;
		this.dateListener = dateListener;
	}
	private final DatePickerDialog.OnDateSetListener dateListener;
	private final Column column;
	final MyTextEditor editor;
	@Override
	public final void onClick(View v) {
		Date date = null;
		try {
			// A parse failure or a value that is not a Date is caught, leaving date null.
			date = (Date) editor.parseValue(column.type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no usable date the dialog opens on today.
		if (date == null) {
			date = new Date();
		}
		final GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
		// is needed.
		DatePickerDialog dialog = new DatePickerDialog(editor
				.getContext(), dateListener, gc.get(Calendar.YEAR), gc
				.get(Calendar.MONTH), gc.get(Calendar.DATE));
		dialog.show();
	}
}
