/*
 * Takes a time picked in a TimePickerDialog and writes it into the editor as a java.sql.Time,
 * formatted for the column's type.
 */
package net.sf.talmetec.entities;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

final class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
	TimePickedListener(MyTextEditor myTextEditor, Column column) {
		editor = myTextEditor;
		this.column = column;
	}
	private final MyTextEditor editor;
	private final Column column;

	@Override
	public final void onTimeSet(TimePicker view, int hour, int minute) {
		// The calendar starts at the current moment, so only hour (24-hour) and minute change.
		// Picking 14:30 gives today's date at 14:30 with the current seconds and milliseconds.
		final GregorianCalendar gc = new GregorianCalendar();
		gc.set(Calendar.HOUR_OF_DAY, hour);
		gc.set(Calendar.MINUTE, minute);
		java.util.Date picked = gc.getTime();
		java.sql.Time time = new java.sql.Time(picked.getTime());
		editor.setFormattedText(column.type, time);
	}
}
