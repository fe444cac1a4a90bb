/*
 * Takes a date picked in a DatePickerDialog and writes it into the editor, formatted for the
 * column's type.
 */
package net.sf.talmetec.entities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
	DatePickedListener(MyTextEditor myTextEditor, Column column) {
		editor = myTextEditor;
		this.column = column;
	}
	private final MyTextEditor editor;
	private final Column column;
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The calendar starts at the current moment, so the Date keeps the current time of day.
		// Only year, month (zero-based, as the dialog gives it) and day are replaced.
		final GregorianCalendar gc = new GregorianCalendar();
		gc.set(Calendar.YEAR, year);
		gc.set(Calendar.MONTH, monthOfYear);
		gc.set(Calendar.DATE, dayOfMonth);
		java.util.Date date = gc.getTime();
		editor.setFormattedText(column.type, date);
	}
}
