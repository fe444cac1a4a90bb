/*
 * On click, opens a 24-hour TimePickerDialog preset to the time parsed from the editor, and passes
 * the choice to the given listener.
 */
package net.sf.talmetec.entities;

import android.app.TimePickerDialog;
import android.view.View;

import java.sql.Time;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final class TimePickerOpener implements android.view.View.OnClickListener {
	TimePickerOpener(MyTextEditor myTextEditor, Column column,
			TimePickerDialog.OnTimeSetListener timeListener) {
		editor = myTextEditor;
		this.column = column;
		this.listener = timeListener;
	}
	private final TimePickerDialog.OnTimeSetListener listener;
	private final Column column;
	 final MyTextEditor editor;
	@Override
	public final void onClick(View v) {
		Date date = null;
		// A failed parse, or a value that is not a Date, is caught and leaves date null.
		try {
			date = (Date) editor.parseValue(column.type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Time(0) is the epoch read in the device's time zone, so the dialog opens at that zone's
		// offset from midnight UTC, not at midnight. In a UTC+2 zone it opens at 02:00.
		if (date == null) {
			date = new Time(0);
		} 
		final GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		TimePickerDialog dialog = new TimePickerDialog(editor
				.getContext(), listener, gc.get(Calendar.HOUR_OF_DAY), gc
				.get(Calendar.MINUTE), true);
		dialog.show();
	}

}
